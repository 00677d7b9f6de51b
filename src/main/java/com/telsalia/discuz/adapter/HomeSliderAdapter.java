/*
 * Feeds a ViewPager with slider pages, each an image that Picasso loads from the host plus the
 * entry's picture path, a title, and a click that opens BrowserActivity on the entry's link. The
 * page count comes from the caller and can exceed the data size, and instantiateItem folds each
 * position back onto the data with a modulo. Pages removed in destroyItem go into a cache that is
 * handed out first, so inflation happens only when the cache is empty.
 */
package com.telsalia.discuz.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telsalia.discuz.R;
import com.telsalia.discuz.activity.BrowserActivity;
import com.telsalia.discuz.config.Url;
import com.telsalia.discuz.data.HomeData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomeSliderAdapter extends PagerAdapter {

    private List<HomeData.SliderEntity> sliderData = new ArrayList<>();
    /**
     * Views detached by destroyItem, taken back in insertion order by instantiateItem.
     */
    private LinkedList<View> mViewCaches = new LinkedList<>();

    private Context mContext;
    /**
     * Reported as the page count, independent of how many slider entries exist.
     */
    int mPageCount;

    public HomeSliderAdapter(Context mContext, List<HomeData.SliderEntity> sliderData, int pageCount) {
        this.mContext = mContext;
        this.mPageCount = pageCount;
        if (sliderData != null) {
            this.sliderData = sliderData;
        }
    }

    @Override
    public int getCount() {
        return mPageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its view itself, so the object instantiateItem returns is the page view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Wraps the pager position onto the entries, e.g. with 4 entries position 9 maps to 1.
        // With no entries the divisor 3 only avoids dividing by zero, since nothing is bound then.
        final int mPosition = position % (sliderData.size() > 0 ? sliderData.size() : 3); //控制position不能大于数据的长度

        ViewHolder mViewHolder = null;

        View convertView = null;
        if (mViewCaches.size() == 0) {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_home_slider, null);
            mViewHolder.sliderImage = convertView.findViewById(R.id.sliderImage);
            mViewHolder.sliderText = convertView.findViewById(R.id.sliderText);
            convertView.setTag(mViewHolder);
        } else {
            // A cached view already carries the holder tag set when it was inflated.
            convertView = mViewCaches.removeFirst();
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // With no entries, the view is added without having its image, text or listener set.
        if (sliderData.size() > 0) {
            Log.d("tag", "instantiateItem: " + Url.HOST + sliderData.get(mPosition).getPic());
            Picasso.with(mContext).load(Url.HOST + sliderData.get(mPosition).getPic()).into(mViewHolder.sliderImage);
            mViewHolder.sliderText.setText(sliderData.get(mPosition).getTitle());
            // The listener captures mPosition, so a click opens the entry bound to this page. The
            // address is the host plus the entry's url with "&mobile=2" appended.
            mViewHolder.sliderImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent browserActivity = new Intent(mContext, BrowserActivity.class);
                    browserActivity.putExtra("browserAddress", Url.HOST + sliderData.get(mPosition).getUrl() + "&mobile=2");
                    browserActivity.putExtra("browserType", "default");
                    browserActivity.putExtra("browserTitle", "活 动");
                    mContext.startActivity(browserActivity);
                }
            });
        }
        container.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The removed view is cached before it is detached, ready for the next instantiateItem.
        mViewCaches.add((View) object);
        container.removeView((View) object);
    }

    public class ViewHolder {
        private ImageView sliderImage;
        private TextView sliderText;
    }
}
