/*
 * Sets up the toolbar with the site map title and places a SiteMapFragment in the container frame.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite.view;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;

public class SiteMapActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.container)
    FrameLayout container;

    private SiteMapFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_map);
        // Binding must follow setContentView, because the toolbar and container are looked up in
        // the inflated layout.
        ButterKnife.bind(this);

        setupToolbar(this.toolbar, getString(R.string.menu_site_map));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The field starts null on each new activity instance, so every onCreate creates a fresh
        // fragment and replace swaps out anything already in the container.
        if (fragment == null) {
            fragment = SiteMapFragment.newInstance();
        }
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }
}
