/*
 * Supplies ViewPager pages for a list of titled document images, inflating one page per entry that
 * shows its title and an image loaded with Glide. Each page view is added to the container and
 * returned as its own key. isViewFromObject compares views against that key, and destroyItem
 * removes it.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters.document;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.document.ImageList;

import java.util.List;

public class DocumentPagerAdapter  extends PagerAdapter {
    private Context mContext;
    private List<ImageList> imageList;
    private LayoutInflater mLayoutInflater;
    private View.OnClickListener onClickListener;


    public DocumentPagerAdapter(Context mContext, List<ImageList> imageList,View.OnClickListener onClickListener) {
        this.mContext = mContext;
        this.imageList = imageList;
        this.onClickListener=onClickListener;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the key.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View itemView = mLayoutInflater.inflate(R.layout.slider_certificate, container, false);
        ImageView imageView = itemView.findViewById(R.id.imageView);
        TextView tvTitle = itemView.findViewById(R.id.tvTitle);

        ImageList image = imageList.get(position);

        tvTitle.setText(image.getTitle());

        // The placeholder shows until the image arrives. centerCrop fills the view and crops any
        // excess, and the cross-fade animates the swap.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_default_photo)
                .centerCrop();
        Glide.with(mContext)
                .load( image.getImageUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(requestOptions)
                .into(imageView);

        // The view has to be added here, because PagerAdapter leaves attaching pages to the
        // adapter.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root view of slider_certificate to be a LinearLayout; any other
        // root type throws ClassCastException.
        container.removeView((LinearLayout) object);
    }
}
