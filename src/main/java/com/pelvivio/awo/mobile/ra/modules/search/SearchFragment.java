/*
 * Shared base for the search fragments. It holds a tag and a kept root view and supplies the
 * FragmentInjector used for injection.
 */
package com.pelvivio.awo.mobile.ra.modules.search;

import android.view.View;

import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.ui.BaseFragment;
import com.pelvivio.awo.mobile.ra.modules.home.HomeFragmentComponent;

import injection.FragmentInjector;

/**
 * Base of the search result fragments (host, map, list): each keeps its inflated view across
 * re-creation of its view and is injected by the search component.
 */
public class SearchFragment extends BaseFragment {

    /**
     * The fragment's tag in its host's fragment manager.
     */
    protected String tag;

    /**
     * Inflated once; later onCreateView calls return it again.
     */
    protected View rootView;

    /**
     * Builds a new HomeFragmentComponent from the application's cache component on every call;
     * nothing is cached, so call it once per injection.
     */
    protected FragmentInjector getComponent() {
        return HomeFragmentComponent.newBuilder()
                .setAppComponent(RAApplication.getInstance().getCache())
                .build();
    }
}
