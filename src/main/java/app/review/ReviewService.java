/*
 * Sends a photo upload through ReservationApi.submitRequest and takes the photo date from the file
 * itself.
 */
package app.review;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.api.ReservationApi;
import callback.ApiCallback;
import okhttp3.ResponseBody;

/**
 * Uploads a user's photo of a facility, with its title, caption and the day it was taken.
 */
public class ReviewService {

    private final ReservationApi api;

    public ReviewService(ReservationApi api) {
        this.api = api;
    }

    public void uploadPhoto(String contractCode, long facilityId, String photoPath, String title, String caption,
                            ApiCallback<ResponseBody> callback) {
        // The date is the file's last-modified time formatted in the default time zone. A missing
        // file gives lastModified 0, so the epoch's day is sent (1970-01-01 in UTC).
        String photoDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(new File(photoPath).lastModified()));
        // Note that photoDate goes before caption in submitRequest's parameter order.
        api.submitRequest(contractCode, facilityId, photoPath, title, photoDate, caption, callback);
    }
}
