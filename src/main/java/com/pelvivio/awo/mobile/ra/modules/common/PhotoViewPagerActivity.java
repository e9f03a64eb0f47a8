/*
 * Shows a full-screen, swipeable gallery of photo paths from the launching intent, starting at a
 * given index, with one dot per photo marking the current page. onCreate builds the dots and the
 * pager. The page-change listener shares the dot array and the two drawables with onCreate to move
 * the highlight. Pages come from an inner adapter that builds a zoomable PhotoView per path and
 * loads it from the application's web URL. A confirmed single tap on any page leaves the activity
 * through onBackPressed.
 */
package com.pelvivio.awo.mobile.ra.modules.common;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.common.ui.widget.HackyViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewPagerActivity extends BaseActivity {

    @BindView(R.id.photoFlipper)
    HackyViewPager photoFlipper;

    @BindView(R.id.view_dots)
    LinearLayout viewDots;

    List<String> photos;
    int          startPosition;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoviewpager);
        // Binding must follow setContentView so that the photoFlipper and view_dots views exist to
        // be found.
        ButterKnife.bind(this);

        // Extras: photos holds the list of paths and photos_item the starting index, which
        // defaults to 0.
        photos = getIntent().getStringArrayListExtra("photos");
        startPosition = getIntent().getIntExtra("photos_item", 0);

        // Without a photo list the screen stays empty, with no dots and no pager adapter.
        if (photos == null) {
            return;
        }

        final int count = photos.size();
        final Drawable highlightedDot = ContextCompat.getDrawable(getContext(), R.drawable.photopager_dot_highlighted);
        final Drawable unhighlightedDot = ContextCompat.getDrawable(getContext(), R.drawable.photopager_dot_unhighlighted);
        final ImageView[] dots = new ImageView[count];
        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(this);
            // Only the dot at the start index begins highlighted; an index outside the list
            // highlights none.
            if (i == startPosition) {
                dots[i].setImageDrawable(highlightedDot);
            } else {
                dots[i].setImageDrawable(unhighlightedDot);
            }

            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels, 4 on each side.
            params.setMargins(4, 0, 4, 0);

            viewDots.addView(dots[i], params);
        }

        // With zero or one photo the dot row is hidden, but the pager is still set up.
        if (count <= 1) {
            viewDots.setVisibility(View.GONE);
        }

        photoFlipper.setAdapter(new PhotoViewPagerAdapter(photos));
        photoFlipper.setCurrentItem(startPosition);
        photoFlipper.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {

                // Every dot is reset before the new one is lit, so exactly one is highlighted
                // after any page change.
                for (int i = 0; i < count; i++) {
                    dots[i].setImageDrawable(unhighlightedDot);
                }
                dots[position].setImageDrawable(highlightedDot);

            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });
    }

    private PhotoView createPhotoView(final String photo) {

        final PhotoView photoView = new PhotoView(getContext());
        // The path is appended as is to the base web URL, so it must already carry any separator
        // the join needs.
        final String imageUrl = RAApplication.getInstance().getReserveAmericaWebUrl() + photo;
        // Glide shows noimage_small if loading fails and caches the original source data on disk.
        Glide.with(getContext()).load(imageUrl).error(R.drawable.noimage_small).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(photoView);
        return photoView;
    }

    /**
     * Adapter over the same path list. Each page is the PhotoView itself, which is why
     * isViewFromObject compares by identity.
     */
    private class PhotoViewPagerAdapter extends PagerAdapter {

        protected List<String> photos;

        public PhotoViewPagerAdapter(final List<String> photos) {
            this.photos = photos;
        }

        @Override
        public View instantiateItem(final ViewGroup container, final int position) {
            final PhotoView photoView = PhotoViewPagerActivity.this.createPhotoView(photos.get(position));

            photoView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(final MotionEvent e) {
                    // A single tap confirmed as not part of a double tap closes the gallery
                    // through onBackPressed.
                    PhotoViewPagerActivity.this.onBackPressed();
                    return false;
                }

                @Override
                public boolean onDoubleTap(final MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onDoubleTapEvent(final MotionEvent e) {
                    return false;
                }
            });

            container.addView(photoView);

            return photoView;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return photos == null ? 0 : photos.size();
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            return view == object;
        }
    }

}
