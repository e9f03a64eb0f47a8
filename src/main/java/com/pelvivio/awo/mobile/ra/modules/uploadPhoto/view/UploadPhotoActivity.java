/*
 * Previews one local image and lets the user edit a title, prefilled with the file name, and a
 * caption. It then sends the image through ReviewService for the facility and contract given in
 * the extras. On success it returns RESULT_OK and finishes, which PhotoGridActivity takes as its
 * signal to close too. On failure it stays open and passes the error to handleServerError.
 */
package com.pelvivio.awo.mobile.ra.modules.uploadPhoto.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import java.io.File;

import javax.inject.Inject;

import app.review.ReviewService;
import callback.ApiCallback;
import okhttp3.ResponseBody;

/**
 * Shows the photo picked in PhotoGridActivity with a title and caption and uploads it as a photo
 * of the facility (extras photoPath, facilityID, contractCode).
 */
public class UploadPhotoActivity extends BaseActivity {

    @Inject
    ReviewService reviewService;

    private EditText titleText;
    private EditText captionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so that reviewService is set before any click can call upload.
        buildApiComponent().injectUploadPhoto(this);
        setContentView(R.layout.activity_upload_photo);
        String photoPath = getIntent().getStringExtra("photoPath");
        titleText = findViewById(R.id.upload_title);
        captionText = findViewById(R.id.upload_caption);
        // Only the last path segment is used: a path ending in /DCIM/a.jpg gives the title a.jpg.
        titleText.setText(new File(photoPath).getName());
        AppUtils.loadImageDefault("file://" + photoPath, (ImageView) findViewById(R.id.upload_preview));
        findViewById(R.id.upload_button).setOnClickListener(v -> upload(photoPath));
    }

    private void upload(String photoPath) {
        ApiCallback<ResponseBody> callback = new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                hideLoading();
                Toast.makeText(UploadPhotoActivity.this, "Photo uploaded", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(ServerException error) {
                hideLoading();
                handleServerError(error);
            }
        };
        // The loading indicator is shown before the request and hidden in both callback branches.
        showLoadingWithCallback(callback);
        // The extras are read again here, and the title and caption are taken as they stand at the
        // moment of the click.
        reviewService.uploadPhoto(getIntent().getStringExtra("contractCode"), getIntent().getLongExtra("facilityID", 0),
                photoPath, titleText.getText().toString(), captionText.getText().toString(), callback);
    }
}
