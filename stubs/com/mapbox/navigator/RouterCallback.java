// Stand-in for a Mapbox Navigation Native callback (com.mapbox.navigator, native, not served): the route response
// (JSON) or an error message.
package com.mapbox.navigator;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.Expected;

public interface RouterCallback {
    void run(@NonNull Expected<String, String> result);
}
