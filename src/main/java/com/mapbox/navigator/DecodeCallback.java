/*
 * Receives a list of results, each a Location or an error string.
 */
package com.mapbox.navigator;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.Expected;

import java.util.List;

public interface DecodeCallback {
    void run(@NonNull List<Expected<Location, String>> results);
}
