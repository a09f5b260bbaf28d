/*
 * Supplies one page per image URL to a ViewPager, inflating slide_show_pager_item and loading the
 * URL into its image view with Glide. instantiateItem returns the page view itself as the key
 * object. That is why isViewFromObject compares by equality and destroyItem removes that same
 * view.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters.meeting_report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.zalreren.mmtcs.mmtcsportal.R;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter{

    private List<String> imageUrls;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private View.OnClickListener onClickListener;

    public ImagePagerAdapter(Context mContext, List<String> imageUrls, View.OnClickListener onClickListener) {
        this.mContext = mContext;
        this.imageUrls = imageUrls;
        this.onClickListener = onClickListener;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        // Inflated with attachToRoot false and then added explicitly below, since a PagerAdapter
        // must add each page to the container itself in instantiateItem.
        View itemView = mLayoutInflater.inflate(R.layout.slide_show_pager_item, container, false);

        ImageView imageView =  itemView.findViewById(R.id.imageView);

        String data =  imageUrls.get(position);

        // The same default drawable is shown while the image loads and when loading fails.
        Glide.with(mContext)
                .load(data)
                .placeholder(R.drawable.ic_default_photo)
                .error(R.drawable.ic_default_photo)
                .into(imageView);



        container.addView(itemView);

        return itemView;


    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of slide_show_pager_item to be a RelativeLayout; any other
        // root type throws ClassCastException here.
        container.removeView((RelativeLayout) object);
    }


}
