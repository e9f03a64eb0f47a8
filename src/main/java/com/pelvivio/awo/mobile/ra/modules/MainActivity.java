/*
 * Hosts the main tabbed screen: a fragment tab host with search, optional favorites, cart,
 * reservation and account tabs, each of which logs an analytics event when selected. onCreate
 * builds the tabs first, then loads two remote config values into the application object and
 * starts a version check. onNewIntent, onPause, onResume and onCartClick all use the tab host that
 * setupTabs assigns, so none of them may run before it. The remote values come from bundled
 * defaults at once and are replaced when a fetch succeeds.
 */
package com.pelvivio.awo.mobile.ra.modules;

import com.pelvivio.awo.mobile.ra.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTabHost;

import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.modules.account.AccountFragment;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartReviewFragment;
import com.pelvivio.awo.mobile.ra.modules.common.VersionManager;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.FavoritesFragment;
import com.pelvivio.awo.mobile.ra.modules.reservation.view.ReservationFragment;
import com.pelvivio.awo.mobile.ra.modules.search.map.SearchViewFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import analytics.Analytics;

public class MainActivity extends BaseActivity {
  private FragmentTabHost tabHost;

  /**
   * Time of the last back press that showed the toast; 0 means none yet, so the first press is
   * always more than two seconds after it.
   */
  private long lastBackPressTime = 0;

  /**
   * tabSeq picks the label and icon by content, not by position. Favorites always passes 1, even
   * though cart lands at tab index 1 when favorites are disabled. Any other value leaves the
   * layout's own text and image. The view is inflated with no parent because the tab widget
   * attaches it.
   */
  private View createTabIndicator(int tabSeq) {
    View view = LayoutInflater.from(this).inflate(R.layout.item_tab_indicator, null);
    TextView textView = view.findViewById(R.id.tab_text);
    ImageView imageView = view.findViewById(R.id.tab_icon);
    switch (tabSeq) {
      case 0:
        textView.setText(R.string.tab_search_text);
        imageView.setImageResource(R.drawable.tab_search);
        break;

      case 1:
        textView.setText(R.string.tab_favorite_text);
        imageView.setImageResource(R.drawable.tab_favorite);
        break;

      case 2:
        textView.setText(R.string.tab_cart_text);
        imageView.setImageResource(R.drawable.tab_cart);
        break;

      case 3:
        textView.setText(R.string.tab_reservation_text);
        imageView.setImageResource(R.drawable.tab_reservation);
        break;

      case 4:
        textView.setText(R.string.tab_account_text);
        imageView.setImageResource(R.drawable.tab_account);
        break;
    }
    return view;
  }

  private void setupRemoteConfig() {
    final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build();
    remoteConfig.setConfigSettings(configSettings);
    // Defaults are applied before the first reads, so both values are usable immediately, before
    // any fetch completes.
    remoteConfig.setDefaults(R.xml.remote_config_defaults);
    RAApplication.getInstance().setCustomerId(remoteConfig.getString("ad_map_unit_id"));
    RAApplication.getInstance().setCustomerToken(remoteConfig.getString("ad_search_unit_id"));
    // The listener is tied to this activity, so it is dropped if the activity stops before the
    // fetch ends. Only a successful fetch activates new values and overwrites the two stored in
    // the application; on failure the defaults stay.
    remoteConfig.fetch().addOnCompleteListener(MainActivity.this, new OnCompleteListener<Void>() {
      @Override
      public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
          remoteConfig.activateFetched();
          RAApplication.getInstance().setCustomerId(remoteConfig.getString("ad_map_unit_id"));
          RAApplication.getInstance().setCustomerToken(remoteConfig.getString("ad_search_unit_id"));
        }
      }
    });
  }

  private void setupTabs() {
    tabHost = findViewById(android.R.id.tabhost);
    tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
    tabHost.addTab(tabHost.newTabSpec(SearchViewFragment.TAG).setIndicator(createTabIndicator(0)), SearchViewFragment.class, null);

    // When favorites are off, every later tab moves down one index, which changes what
    // onNewIntent's numeric tab selection opens.
    if (RAApplication.getInstance().isFavoritesEnabled()) {
      tabHost.addTab(tabHost.newTabSpec(FavoritesFragment.TAG).setIndicator(createTabIndicator(1)), FavoritesFragment.class, null);
    }

    tabHost.addTab(tabHost.newTabSpec(CartReviewFragment.TAG).setIndicator(createTabIndicator(2)), CartReviewFragment.class, null);
    tabHost.addTab(tabHost.newTabSpec(ReservationFragment.TAG).setIndicator(createTabIndicator(3)), ReservationFragment.class, null);
    tabHost.addTab(tabHost.newTabSpec(AccountFragment.TAG).setIndicator(createTabIndicator(4)), AccountFragment.class, null);
    tabHost.getTabWidget().setDividerDrawable(null);
    // Track which tab the user switched to
    tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
      @Override
      public void onTabChanged(String tabId) {
        // Any tag other than the four checked here, including the search tag, logs the search
        // event.
        if (tabId.equalsIgnoreCase(AccountFragment.TAG)) {
          Analytics.logEvent("CLICK_MY_ACCOUNT_TAB");
        } else if (tabId.equalsIgnoreCase(ReservationFragment.TAG)) {
          Analytics.logEvent("CLICK_RESERVATION_TAB");
        } else if (tabId.equalsIgnoreCase(CartReviewFragment.TAG)) {
          Analytics.logEvent("CLICK_CART_TAB");
        } else if (tabId.equalsIgnoreCase(FavoritesFragment.TAG)) {
          Analytics.logEvent("CLICK_FAVORITE_TAB");
        } else {
          Analytics.logEvent("CLICK_SEARCH_TAB");
        }
      }
    });
  }

  @Override
  public void onCartClick() {
    // If the cart tab is already showing, the click is ignored rather than passed to the base
    // activity.
    String currentTab = tabHost.getCurrentTabTag();
    if (CartReviewFragment.TAG.equals(currentTab)) {
      return;
    }
    super.onCartClick();
  }

  // Back must be pressed twice within two seconds to exit
  @Override
  public void onBackPressed() {
    long curTime = System.currentTimeMillis();

    // Example: the first press at 10000 ms with last 0 gives 10000 > 2000, so the toast shows and
    // 10000 is recorded; a press at 11500 gives 1500 and exits. A gap of exactly 2000 also exits.
    if (curTime - lastBackPressTime > 2000) {
      Toast.makeText(this, R.string.click_to_back, Toast.LENGTH_SHORT).show();
      lastBackPressTime = curTime;
    } else {
      System.exit(0);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    // A non-zero value means the application already recorded an earlier creation of this screen,
    // so the version manager is replaced with a fresh instance before checking again.
    if (RAApplication.getInstance().lastActiveTime != 0) {
      VersionManager.renewInstance();
    }

    RAApplication.getInstance().lastActiveTime = System.currentTimeMillis();

    // Must come before anything that touches tabHost.
    setupTabs();
    setupRemoteConfig();

    VersionManager.getInstance().checkVersion(this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    int currentTab = tabHost.getCurrentTab();
    // Without the "selectedSearch" extra, the current tab is the default, so the tab stays
    // unchanged. The value is a position, so the same number picks different tabs depending on
    // whether favorites is enabled.
    currentTab = intent.getIntExtra("selectedSearch", currentTab);
    tabHost.setCurrentTab(currentTab);
  }

  @Override public void onPause() {
    super.onPause();
    // Disabling the tab widget while paused stops taps from switching tabs until onResume enables
    // it again.
    tabHost.getTabWidget().setEnabled(false);
  }

  @Override public void onResume() {
    super.onResume();
    tabHost.getTabWidget().setEnabled(true);
  }
}
