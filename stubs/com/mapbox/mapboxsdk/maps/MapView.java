// Stand-in for the Mapbox Maps SDK 9 (mapbox-android-sdk) map view, whose native renderer can't run under
// Robolectric: a plain FrameLayout that owns the stand-in MapboxMap, hands it to getMapAsync callbacks once
// created (on the main looper), tells camera-change listeners, and passes taps on to the map.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MapboxMap mapboxMap = new MapboxMap(this);
    private final List<OnMapReadyCallback> awaitingMap = new ArrayList<>();
    private final List<OnCameraDidChangeListener> cameraDidChangeListeners = new ArrayList<>();
    private final List<OnDidFinishLoadingStyleListener> styleListeners = new ArrayList<>();
    private boolean created, destroyed;

    public MapView(@NonNull Context context) {
        super(context);
    }

    public MapView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        if (!awaitingMap.isEmpty()) deliverMap();
    }

    /**
     * The lifecycle calls other than onCreate and onDestroy do nothing here, while the SDK's
     * MapView starts, resumes, pauses and stops its renderer through them.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        destroyed = true;
        awaitingMap.clear();
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** The map is handed over on the main looper once onCreate has run, as the SDK does. */
    public void getMapAsync(final @NonNull OnMapReadyCallback callback) {
        awaitingMap.add(callback);
        if (created) deliverMap();
    }

    private void deliverMap() {
        handler.post(() -> {
            List<OnMapReadyCallback> callbacks = new ArrayList<>(awaitingMap);
            awaitingMap.clear();
            if (destroyed) return;
            for (OnMapReadyCallback c : callbacks) c.onMapReady(mapboxMap);
        });
    }

    public void addOnCameraDidChangeListener(@NonNull OnCameraDidChangeListener listener) {
        cameraDidChangeListeners.add(listener);
    }

    public void removeOnCameraDidChangeListener(@NonNull OnCameraDidChangeListener listener) {
        cameraDidChangeListeners.remove(listener);
    }

    public void addOnDidFinishLoadingStyleListener(@NonNull OnDidFinishLoadingStyleListener listener) {
        styleListeners.add(listener);
    }

    public void removeOnDidFinishLoadingStyleListener(@NonNull OnDidFinishLoadingStyleListener listener) {
        styleListeners.remove(listener);
    }

    void onCameraDidChange(boolean animated) {
        for (OnCameraDidChangeListener l : new ArrayList<>(cameraDidChangeListeners)) l.onCameraDidChange(animated);
    }

    void onStyleLoaded() {
        for (OnDidFinishLoadingStyleListener l : new ArrayList<>(styleListeners)) l.onDidFinishLoadingStyle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every finger-up counts as a tap at its point, even after a drag or pinch; the SDK's
        // MapView runs gesture detectors, turns only real taps into clicks, and lets pans and
        // pinches move the camera.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            mapboxMap.onTap(new PointF(event.getX(), event.getY()));
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnCameraDidChangeListener {
        void onCameraDidChange(boolean animated);
    }

    public interface OnDidFinishLoadingStyleListener {
        void onDidFinishLoadingStyle();
    }
}
