/*
 * Lists feed entries as rows showing a title and a date. The caller's list is kept by reference
 * with no null check, so it must be non-null before the list view asks for a count. getView reuses
 * rows through a holder stored in each row's tag and rebinds both texts on every call.
 */
package com.telsalia.discuz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsalia.discuz.R;
import com.telsalia.discuz.data.MinerData;

import java.util.List;

public class MinerAdapter extends BaseAdapter {

    private Context mContext;
    private List<MinerData.FeedList> feedLists;

    public MinerAdapter(Context mContext, List<MinerData.FeedList> feedLists) {
        this.mContext = mContext;
        // Stored without a null fallback; getCount calls size on it directly.
        this.feedLists = feedLists;
    }

    @Override
    public int getCount() {
        return feedLists.size();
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

        // A new row is inflated and its two text views are cached, and recycled rows reuse that
        // holder.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_miner_feed, null);
            mViewHolder.feedTitle = convertView.findViewById(R.id.feedTitle);
            mViewHolder.feedDate = convertView.findViewById(R.id.feedDate);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Both texts are set on every bind, so a recycled row never keeps an earlier entry's text.
        mViewHolder.feedTitle.setText(feedLists.get(position).getTitle());
        mViewHolder.feedDate.setText(feedLists.get(position).getDate());

        return convertView;
    }

    private class ViewHolder {
        private TextView feedTitle;
        private TextView feedDate;
    }
}
