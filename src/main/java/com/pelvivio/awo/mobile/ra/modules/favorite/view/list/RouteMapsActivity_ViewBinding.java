/*
 * Connects a route map screen to its layout: it looks up each required view and assigns it to the
 * screen's fields, and it wires three tappable views to the screen's click handlers. The
 * constructor does all the binding in one pass, and unbind reverses it. unbind clears the screen's
 * fields and removes the listeners it attached, and it may run only once.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;
import com.joanzapata.iconify.widget.IconButton;
import com.mapbox.mapboxsdk.maps.MapView;

public class RouteMapsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null value to detect a second call.
     */
    private RouteMapsActivity target;
    /**
     * The three click views are held here only so unbind can detach their listeners.
     */
    private View routeBtnView;
    private View addPlaceClickView;
    private View addFavoriteClickView;

    @UiThread
    public RouteMapsActivity_ViewBinding(final RouteMapsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException if the id is absent from the
        // layout or the view has the wrong type, so a layout change surfaces at bind time.
        target.addPlace = Utils.findRequiredViewAsType(source, R.id.add_place, "field 'addPlace'", TextView.class);
        target.addFavorite = Utils.findRequiredViewAsType(source, R.id.tv_add_favorite, "field 'addFavorite'", TextView.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", IconButton.class);
        // The route button is both assigned to a field and given a click handler, so it is found
        // once and then cast, rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.btn_find_route, "field 'routeBtn' and method 'onRouteClick'");
        target.routeBtn = Utils.castView(view, R.id.btn_find_route, "field 'routeBtn'", IconButton.class);
        routeBtnView = view;
        // The debouncing listener ignores further taps until the current one has been handled, so
        // a quick double tap starts the route action only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRouteClick();
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.mapBoxView = Utils.findRequiredViewAsType(source, R.id.mapboxMapView, "field 'mapBoxView'", MapView.class);
        // The add-place and add-favorite layouts both call the same onClick with the tapped view.
        // The screen tells the two apart by the view's id; neither layout is stored in a field.
        view = Utils.findRequiredView(source, R.id.add_place_layout, "method 'onClick'");
        addPlaceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_favorite_layout, "method 'onClick'");
        addFavoriteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared first, so a second call throws
        // at once instead of nulling fields twice.
        RouteMapsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.addPlace = null;
        target.addFavorite = null;
        target.backBtn = null;
        target.routeBtn = null;
        target.toolbarTitle = null;
        target.mapBoxView = null;

        // Removing the listeners releases the anonymous classes, which hold a reference to the
        // screen, so views that outlive the screen do not keep it alive.
        routeBtnView.setOnClickListener(null);
        routeBtnView = null;
        addPlaceClickView.setOnClickListener(null);
        addPlaceClickView = null;
        addFavoriteClickView.setOnClickListener(null);
        addFavoriteClickView = null;
    }
}
