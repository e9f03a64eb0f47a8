package com.pelvivio.awo.mobile.ra.model.config;

import java.util.List;

import lombok.Getter;

/**
 * Holds photo upload limits; maxSize defaults to 0 and validFileTypes to null until their setters
 * run.
 */
public class PhotoUpload {
    /* Returns the maximum photo file size. */
    @Getter
    private long maxSize;

    /* Returns the list of valid photo file types. */
    @Getter
    private List<String> validFileTypes;

    /* Sets the maximum photo file size. */
    public void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
    }

    /* Sets the list of valid photo file types. */
    public void setValidFileTypes(List<String> validFileTypes) {
        this.validFileTypes = validFileTypes;
    }
}
