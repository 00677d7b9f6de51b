/*
 * Supplies six fixed action entries, each an icon with a title, none of them drawn from data.
 * getView inflates the row layout once per new view and keeps its two child views in a holder
 * stored as the view's tag. It then picks the icon and title for the position from a switch. The
 * count of six must stay equal to the number of switch cases, or the extra rows keep whatever a
 * recycled view last showed.
 */
package com.telsalia.discuz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsalia.discuz.R;

public class AutoAdapter extends BaseAdapter {

    /**
     * Context used only to inflate the row layout.
     */
    private Context mContext;

    public AutoAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // Matches switch cases 0 through 5 in getView.
        return 6;
    }

    @Override
    public Object getItem(int position) {
        // No item objects exist: each row is defined only by its position in getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mViewHolder = null;

        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once. A recycled row reuses the holder from its tag instead of
        // calling findViewById again.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_auto_action, null);
            mViewHolder.actionImage = convertView.findViewById(R.id.actionImage);
            mViewHolder.actionTitle = convertView.findViewById(R.id.actionTitle);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Position alone selects the content, e.g. position 2 gets icon03 and the third title.
        // Each case sets both icon and title, so a recycled row never shows its old entry.
        switch (position) {
            case 0:
                mViewHolder.actionImage.setImageResource(R.drawable.icon01);
                mViewHolder.actionTitle.setText("玩法介绍");
                break;
            case 1:
                mViewHolder.actionImage.setImageResource(R.drawable.icon02);
                mViewHolder.actionTitle.setText("申请投资");
                break;
            case 2:
                mViewHolder.actionImage.setImageResource(R.drawable.icon03);
                mViewHolder.actionTitle.setText("申请提现");
                break;
            case 3:
                mViewHolder.actionImage.setImageResource(R.drawable.icon04);
                mViewHolder.actionTitle.setText("账户信息");
                break;
            case 4:
                mViewHolder.actionImage.setImageResource(R.drawable.icon05);
                mViewHolder.actionTitle.setText("账户激活");
                break;
            case 5:
                mViewHolder.actionImage.setImageResource(R.drawable.icon06);
                mViewHolder.actionTitle.setText("申请充值");
                break;
        }

        return convertView;
    }

    /**
     * Caches the row's two child views so that rebinding skips the view lookups.
     */
    private class ViewHolder {
        private ImageView actionImage;
        private TextView actionTitle;
    }
}
