/*
 * Lists withdrawal records, each row with a log id, amount, time and a status text. The
 * constructor and updateAdapter both keep the caller's list by reference and ignore null, and
 * updateAdapter requests a redraw after swapping. getView reuses rows through a tag-held holder
 * and sets all four texts on every bind, so recycled rows never show stale values.
 */
package com.telsalia.discuz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsalia.discuz.R;
import com.telsalia.discuz.data.ExtractData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExtractAdapter extends BaseAdapter {

    /**
     * Empty until a non-null list arrives, so getCount returns zero instead of failing.
     */
    private List<ExtractData> dataLogs = new ArrayList<>();

    private Context mContext;
    private String timeStr;

    public ExtractAdapter(Context mContext, List<ExtractData> logs) {
        this.mContext = mContext;
        if (logs != null) {
            this.dataLogs = logs;
        }
    }

    /**
     * Null leaves the current list in place and skips the redraw.
     */
    public void updateAdapter(List<ExtractData> extractDataList) {
        if (extractDataList != null) {
            this.dataLogs = extractDataList;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return dataLogs.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mViewHolder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_extract_log, null);
            mViewHolder = new ViewHolder();
            mViewHolder.extractId = convertView.findViewById(R.id.extractId);
            mViewHolder.extractMoney = convertView.findViewById(R.id.extractMoney);
            mViewHolder.extractTime = convertView.findViewById(R.id.extractTime);
            mViewHolder.extractStatus = convertView.findViewById(R.id.extractStatus);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // The dateline in seconds times 1000 gives the milliseconds Date expects, e.g. 60 becomes
        // 60000. It is formatted in the default time zone.
        timeStr = new SimpleDateFormat("MM-dd HH:mm").format(new Date(dataLogs.get(position).getDateline() * 1000L));
        mViewHolder.extractId.setText(dataLogs.get(position).getLogid());
        mViewHolder.extractMoney.setText(dataLogs.get(position).getMoney());
        mViewHolder.extractTime.setText(timeStr);
        // Statuses "3" and "2" have their own texts, and any other string falls to the pending
        // text. Every branch sets the text, so a recycled row's old status is always replaced.
        if (dataLogs.get(position).getStatus().equals("3")) {
            mViewHolder.extractStatus.setText("提现完成");
        } else if (dataLogs.get(position).getStatus().equals("2")) {
            mViewHolder.extractStatus.setText("提现关闭");
        } else {
            mViewHolder.extractStatus.setText("等待处理");
        }

        return convertView;
    }

    private class ViewHolder {
        private TextView extractId;
        private TextView extractMoney;
        private TextView extractTime;
        private TextView extractStatus;
    }
}
