/*
 * Pager adapter over a list of strings. An entry equal to "takePhoto", in any case, becomes a
 * camera-button page; every other entry is loaded as an image with AppUtils.loadImageDefault. Taps
 * go to the listener held by PhotoPagerAdapter: the camera button calls onDismiss, and an image
 * calls onPhotoClicked with its position and the whole list.
 */
package com.pelvivio.awo.mobile.ra.modules.facility.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.modules.common.PhotoPagerAdapter;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import java.util.List;

public class TakePhotoPagerAdapter extends PhotoPagerAdapter {

  public TakePhotoPagerAdapter(List<String> mImageList, PhotoItemListener listener) {
    super(mImageList, listener);
  }

  @Override
  public View instantiateItem(final ViewGroup container, final int position) {
    Context context = container.getContext();
    final String photo = photos.get(position);
    View view;

    // Comparing from the literal side means a null entry does not throw; it falls through to the
    // image branch.
    if ("takePhoto".equalsIgnoreCase(photo)) {
      view = View.inflate(context, R.layout.item_take_photo, null);
      ImageView cameraBtn = view.findViewById(R.id.iv_camera_btn);
      cameraBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The listener may be absent, in which case taps do nothing.
          if (listener != null) {
            listener.onDismiss();
          }
        }
      });
    } else {
      view = View.inflate(context, R.layout.item_photo, null);
      ImageView imageView = view.findViewById(R.id.iv_photo);
      AppUtils.loadImageDefault(photo, imageView);
      imageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.onPhotoClicked(position, photos);
          }
        }
      });
    }

    // The page must be added to the container here. The returned view then stands as the key
    // object for this position.
    container.addView(view);
    return view;
  }
}
