/*
 * Receives a list of results, each a list of OpenLRPointLocationInfo or an error string.
 */
package com.mapbox.navigator;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.Expected;

import java.util.List;

public interface DecodePointsCallback {
    void run(@NonNull List<Expected<List<OpenLRPointLocationInfo>, String>> results);
}
