/*
 * A ViewPager adapter that shows one banner image per page from a list of Banner_data. Each page
 * inflates slidingimages_layout and uses Glide to load the banner URL into its ImageView. The
 * inflated view itself is the page key, which isViewFromObject and destroyItem rely on.
 */
package com.valderen.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valderen.R;
import com.valderen.get_set.Banner_data;

import java.util.Collections;
import java.util.List;

public class SlidingImage_Adapter extends PagerAdapter {


    /**
     * Starts as an empty immutable list until the constructor replaces it with the caller's list.
     */
    List<Banner_data> IMAGES = Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;

    Dialog dialog_add;

    public SlidingImage_Adapter(Context context, List<Banner_data> IMAGES) {
        this.context = context;
        this.IMAGES = IMAGES;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }


    @Override
    public Object instantiateItem(final ViewGroup view, final int position) {
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);

        final ImageView imageView = imageLayout.findViewById(R.id.image);

        // Both disk and memory caching are turned off, so each time a page is created the image is
        // fetched again. A failed load shows R.drawable.images instead.
        Glide.
                with(context)
                .load(IMAGES.get(position).banner_image_url)
                .error(R.drawable.images)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);

        // The page is inserted at index 0 of the container, not appended.
        view.addView(imageLayout, 0);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Returning the view makes it the page key that is later handed to isViewFromObject and
        // destroyItem.
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // A page matches only when it is the exact view returned by instantiateItem.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // No pager state is saved, and restoreState above ignores what it receives, so the pages
        // rebuild from IMAGES each time.
        return null;
    }

}
