/*
 * Gives a ViewPager one inflated image page per photo URL. A tap on a page's image is reported to
 * a PhotoItemListener with its position and the whole list. Pages are created in instantiateItem
 * and added to the pager's container. Each page view is itself used as the page key, which
 * isViewFromObject and destroyItem rely on.
 */
package com.pelvivio.awo.mobile.ra.modules.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.core.MapRenderListener;

public class PhotoPagerAdapter extends PagerAdapter {

    protected List<String> photos = new ArrayList<>();
    protected PhotoItemListener listener;

    public PhotoPagerAdapter(final List<String> photos, final PhotoItemListener listener) {

        this.photos = photos;
        this.listener = listener;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final Context context = container.getContext();
        final String photoUrl = photos.get(position);
        final View v = View.inflate(context, R.layout.photopager_item, null);
        final ImageView photoImageView = v.findViewById(R.id.photo);
        AppUtils.loadImageDefault(photoUrl, photoImageView);
        // The listener is read at tap time, and taps are ignored while it is null.
        photoImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (listener != null) {
                    listener.onPhotoClicked(position, photos);
                }
            }
        });
        container.addView(v);
        return v;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    /**
     * Besides the tap and dismiss callbacks, implementers also take on the methods of
     * MapRenderListener.
     */
    public interface PhotoItemListener extends MapRenderListener {
        void onPhotoClicked(int position, List<String> photos);

        void onDismiss();

    }

}
