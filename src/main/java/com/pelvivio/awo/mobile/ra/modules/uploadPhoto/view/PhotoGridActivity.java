/*
 * Lists the device's images in a grid, newest first, and hands the tapped one to
 * UploadPhotoActivity together with the facility id and contract code this screen received.
 * loadPhotos fills photoPaths once in onCreate, before the adapter reads it. The adapter and the
 * click listener both index that same list by position. When the upload screen finishes with
 * RESULT_OK, this screen closes as well.
 */
package com.pelvivio.awo.mobile.ra.modules.uploadPhoto.view;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;


/**
 * Grid of the photos on the device; the one the user picks opens in UploadPhotoActivity to be
 * uploaded as a photo of the facility (extras facilityID, contractCode).
 */
public class PhotoGridActivity extends BaseActivity {

    /**
     * Holds the absolute file paths of the images and is filled only by loadPhotos. Grid positions
     * are indexes into this list.
     */
    private final List<String> photoPaths = new ArrayList<>();
    private String contractCode;
    private long facilityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_grid);
        contractCode = getIntent().getStringExtra("contractCode");
        // Is 0 when the extra is absent and is passed on unchanged to the upload screen.
        facilityId = getIntent().getLongExtra("facilityID", 0);
        loadPhotos();
        GridView grid = findViewById(R.id.photo_grid);
        // The empty view is shown when the query found no images.
        grid.setEmptyView(findViewById(R.id.photo_grid_empty));
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return photoPaths.size();
            }

            @Override
            public Object getItem(int position) {
                return photoPaths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled cell only if it is an ImageView. Every cell is full width
                // and 110 dp high.
                ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(PhotoGridActivity.this);
                image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(110f)));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                AppUtils.loadImageDefault("file://" + photoPaths.get(position), image);
                return image;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> openUpload(photoPaths.get(position)));
    }

    private void loadPhotos() {
        String[] projection = {MediaStore.Images.Media.DATA};
        // The query runs on the calling thread, and try-with-resources closes the cursor. A null
        // cursor just leaves the list empty.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // The projection has a single column, so index 0 is the DATA path.
                photoPaths.add(cursor.getString(0));
            }
        }
    }

    private void openUpload(String path) {
        Intent intent = new Intent(this, UploadPhotoActivity.class);
        intent.putExtra("photoPath", path);
        intent.putExtra("facilityID", facilityId);
        intent.putExtra("contractCode", contractCode);
        // Request code 300 links this launch to the check in onActivityResult.
        startActivityForResult(intent, 300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful upload closes the grid. A cancel returns the user here to pick another
        // photo.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
