/*
 * Lists clock-in records, each row showing the record date and two status texts that depend on a
 * numeric status and on an action word from the caller. The action word is fixed at construction
 * and spliced into the texts, so one adapter class serves different actions. updateAdapter swaps
 * in a new list and asks the view to redraw. getView reuses rows through a tag-held holder and
 * rebinds time, colours and texts on each call.
 */
package com.telsalia.discuz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsalia.discuz.R;
import com.telsalia.discuz.data.ClockData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClockLogAdapter extends BaseAdapter {

    private List<ClockData.ClockBean> clockLogs = new ArrayList<>();

    private Context mContext;
    private String dateStr;
    /**
     * Action word joined into the texts, e.g. placed before the success suffix for status 1 or 2
     * and before the failure suffix for status 3.
     */
    private String clockAction;

    public ClockLogAdapter(Context mContext, List<ClockData.ClockBean> clockLogs, String clockAction) {
        this.mContext = mContext;
        if (clockLogs != null) {
            this.clockLogs = clockLogs;
        }
        this.clockAction = clockAction;
    }

    /**
     * A null list is ignored, so the old list stays and no redraw is requested. Otherwise the list
     * is stored by reference, and later changes the caller makes to it show on the next redraw.
     */
    public void updateAdapter(List<ClockData.ClockBean> clockLogs) {
        if (clockLogs != null) {
            this.clockLogs = clockLogs;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return clockLogs.size();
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
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_clock_log, null);
            mViewHolder.clockTime = convertView.findViewById(R.id.clockTime);
            mViewHolder.clockStatus = convertView.findViewById(R.id.clockStatus);
            mViewHolder.clockMoney = convertView.findViewById(R.id.clockMoney);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Clock time is in seconds and is multiplied by 1000 for Date. Only month and day are
        // shown, so two records from the same day get the same text.
        dateStr = new SimpleDateFormat("MM-dd").format(new Date(clockLogs.get(position).getClocktime() * 1000L));
        mViewHolder.clockTime.setText(dateStr);
        // Statuses 0 to 3 each set both texts; any other status leaves the previous row's texts on
        // a recycled view. Every row starts from the normal colour, which status 3 turns orange.
        mViewHolder.clockStatus.setTextColor(Color.parseColor("#222222"));
        mViewHolder.clockMoney.setTextColor(Color.parseColor("#222222"));
        // Status 2 prefixes the income with "+", and status 3 prefixes the money with "-" and
        // colours both texts orange. Statuses 0 and 1 use fixed texts built around the action
        // word.
        if (clockLogs.get(position).getStatus() == 0) {
            mViewHolder.clockStatus.setText("支付成功");
            mViewHolder.clockMoney.setText("记得准时" + clockAction + "哦");
        } else if (clockLogs.get(position).getStatus() == 1) {
            mViewHolder.clockStatus.setText(clockAction + "成功");
            mViewHolder.clockMoney.setText("正在瓜分奖励金");
        } else if (clockLogs.get(position).getStatus() == 2) {
            mViewHolder.clockStatus.setText(clockAction + "成功");
            mViewHolder.clockMoney.setText("+" + clockLogs.get(position).getIncome());
        } else if (clockLogs.get(position).getStatus() == 3) {
            mViewHolder.clockStatus.setTextColor(Color.parseColor("#FF801A"));
            mViewHolder.clockStatus.setText(clockAction + "失败");
            mViewHolder.clockMoney.setTextColor(Color.parseColor("#FF801A"));
            mViewHolder.clockMoney.setText("-" + clockLogs.get(position).getMoney());
        }

        return convertView;
    }

    /**
     * Caches the three row views so that rebinding skips the lookups.
     */
    public class ViewHolder {
        private TextView clockTime;
        private TextView clockStatus;
        private TextView clockMoney;
    }
}
