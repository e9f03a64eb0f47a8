/*
 * Assigns a ReviewService to UploadPhotoActivity's package-private field. Because this class is in
 * the same package, it needs no setter. It must run before the activity reads the field.
 */
package com.pelvivio.awo.mobile.ra.modules.uploadPhoto.view;

import app.review.ReviewService;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets UploadPhotoActivity's reviewService field.
 */
public final class UploadPhotoActivityInjector {
  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.uploadPhoto.view.UploadPhotoActivity.reviewService")
  public static void injectField(UploadPhotoActivity instance, ReviewService reviewService) {
    instance.reviewService = reviewService;
  }
}
