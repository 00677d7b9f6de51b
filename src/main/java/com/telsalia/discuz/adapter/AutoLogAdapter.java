/*
 * Shows a list of investment log records, one row each with amount, income, end time and a status
 * label. The constructor keeps the caller's list by reference and falls back to an empty list on
 * null, so getCount is zero rather than failing. getView reuses rows through a tag-held holder and
 * rebinds every field each time. It converts the record's end time from seconds to a month-day
 * hour:minute string and chooses the status style from the status string.
 */
package com.telsalia.discuz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsalia.discuz.R;
import com.telsalia.discuz.data.AutoLogData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AutoLogAdapter extends BaseAdapter {

    /**
     * Stays empty unless a non-null list is passed to the constructor; no method replaces it
     * later.
     */
    private List<AutoLogData> dataLogs = new ArrayList<>();

    private Context mContext;
    /**
     * Scratch value for the row being bound; it carries nothing between calls.
     */
    private String timeStr;

    public AutoLogAdapter(Context mContext, List<AutoLogData> logs) {
        this.mContext = mContext;
        if (logs != null) {
            this.dataLogs = logs;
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

        // Inflates with a null parent, so the row gets no layout params from the list; the holder
        // caches all five views for later rebinds.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_auto_log, null);
            mViewHolder = new ViewHolder();
            mViewHolder.autoMoney = convertView.findViewById(R.id.autoMoney);
            mViewHolder.autoIncome = convertView.findViewById(R.id.autoIncome);
            mViewHolder.autoTime = convertView.findViewById(R.id.autoTime);
            mViewHolder.autoAction = convertView.findViewById(R.id.autoAction);
            mViewHolder.autoExtract = convertView.findViewById(R.id.autoExtract);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // The end time is in seconds and Date wants milliseconds, so 90 becomes 90000. A new
        // SimpleDateFormat is built per row and formats in the device's default time zone.
        timeStr = new SimpleDateFormat("MM-dd HH:mm").format(new Date(dataLogs.get(position).getEndtime() * 1000L));
        mViewHolder.autoMoney.setText(dataLogs.get(position).getMoney());
        mViewHolder.autoIncome.setText(dataLogs.get(position).getIncome());
        mViewHolder.autoTime.setText(timeStr);
        // Status "2" is the finished state, with the completed background and label and the
        // extract label hidden. Every other status value takes the investing branch.
        if (dataLogs.get(position).getStatus().equals("2")) {
            mViewHolder.autoAction.setBackgroundResource(R.drawable.bg_auto_complete);
            mViewHolder.autoAction.setText("已经完成");
            mViewHolder.autoExtract.setVisibility(View.GONE);
        } else {
            mViewHolder.autoAction.setBackgroundResource(R.drawable.bg_auto_invest);
            mViewHolder.autoAction.setText("投资当中");
            // The extract label shows only on an extractable row and is hidden on every other one,
            // so a recycled row never keeps it from an earlier position.
            mViewHolder.autoExtract.setVisibility(dataLogs.get(position).getExtract() == 1 ? View.VISIBLE : View.GONE);
        }

        return convertView;
    }

    private class ViewHolder {
        private TextView autoMoney;
        private TextView autoIncome;
        private TextView autoTime;
        private TextView autoAction;
        private TextView autoExtract;
    }
}
