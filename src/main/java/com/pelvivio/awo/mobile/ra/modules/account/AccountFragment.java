/*
 * Shows the account screen: a profile header that switches between guest and signed-in layouts,
 * and a list of account menu rows built from AccountEnum. The signed-in user is read as JSON from
 * shared preferences and read again when the page becomes ready, resets or returns from login.
 * Header taps log analytics and start the profile, login, favorites or notification flows. Profile
 * refresh and notification loading go through an injected presenter, to which the fragment is
 * attached as its AccountView. Dagger injection in onCreate comes before onActivityCreated, where
 * the presenter is attached, and the presenter is detached in onDestroy.
 */
package com.pelvivio.awo.mobile.ra.modules.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.common.ui.BaseFragment;
import com.pelvivio.awo.mobile.ra.model.common.AvailabilityNotifications;
import com.pelvivio.awo.mobile.ra.model.config.ConfigJson;
import com.pelvivio.awo.mobile.ra.model.user.RAUser;
import com.pelvivio.awo.mobile.ra.modules.account.favorite.FavoriteActivity;
import com.pelvivio.awo.mobile.ra.modules.login.LoginActivity;
import com.pelvivio.awo.mobile.ra.modules.notification.AVNotificationActivity;
import com.pelvivio.awo.mobile.ra.modules.style.StyleHelper;
import com.pelvivio.awo.mobile.ra.utils.accounts_enums.AccountEnum;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;
import com.google.gson.Gson;

import analytics.Analytics;

import j.AccountModule;
import j.AccountPresenter;
import j.AccountView;

import javax.inject.Inject;

public class AccountFragment extends BaseFragment implements AccountView {
    /**
     * Also used as the fragment's title, set in the constructor.
     */
    public static final String TAG = AccountFragment.class.getSimpleName();

    @Inject
    AccountPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.profile_name)
    TextView profileName;

    @BindView(R.id.profile_action)
    TextView profileAction;

    @BindView(R.id.notification)
    TextView notification;

    @BindView(R.id.division_line)
    View divisionLine;

    @BindView(R.id.myfavorites)
    TextView myFavorites;

    @BindView(R.id.user_icon)
    TextView userIcon;

    @BindView(R.id.notification_fav_layout)
    LinearLayout notificationFavLayout;

    @BindView(R.id.sign_in)
    TextView signIn;

    @BindView(R.id.profile_title)
    TextView profileTitle;

    @BindView(R.id.rv_accounts)
    RecyclerView rvAccounts;

    /**
     * Last user passed to showUser; null means the guest layout.
     */
    private RAUser user;

    public AccountFragment() {
        title = TAG;
    }

    private RAUser loadUser() {
        // Returns null when nothing is stored under RAUser; a stored string is parsed by Gson,
        // which throws on malformed JSON.
        String profile = PrefsUtils.getInstance().getString("RAUser", null);
        RAUser raProfile = null;
        if (profile != null) {
            Gson gson = new Gson();
            raProfile = gson.fromJson(profile, RAUser.class);
        }
        return raProfile;
    }

    private void bindClickListeners() {
        profileAction.setOnClickListener(this::onEditProfileClick);
        notification.setOnClickListener(this::onNotificationClick);
        myFavorites.setOnClickListener(this::onFavoritesClick);
        signIn.setOnClickListener(this::onSignInClick);
    }

    private void onEditProfileClick(View view) {
        Analytics.logEvent("EDIT_PROFILE");
        // Request code 2001 is matched in onActivityResult to refresh the profile afterwards.
        startActivityForResult(createIntent("profile", getString(R.string.manage_profile), 4), 2001);
    }

    private void onNotificationClick(View view) {
        Analytics.logEvent("CLICK_AVAILABLE_NOTIFICATION");
        // The loaded list arrives later through showAvailabilityNotifications.
        presenter.loadAvailabilityNotifications();
    }

    private void onFavoritesClick(View view) {
        startActivity(new Intent(getActivity(), FavoriteActivity.class));
    }

    private void onSignInClick(View view) {
        Analytics.logEvent("CLICK_SIGN_IN_MY_ACCOUNT");
        openLogin();
    }

    public void openLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // Request code 1001 makes onActivityResult reload the stored user after the login screen
        // returns.
        startActivityForResult(intent, 1001);
    }

    @Override
    protected boolean shouldHideTitle() {
        return true;
    }

    @Override
    public void onPageReady() {
        super.onPageReady();

        showUser(loadUser());
    }

    @Override
    public void showUser(RAUser user) {
        this.user = user;
        userIcon.setTypeface(AppUtils.getFontAwesomeTypeface());
        // Guest and signed-in states mirror each other: sign-in shows only when user is null, and
        // each profile view shows only when it is not.
        signIn.setVisibility(this.user != null ? View.GONE : View.VISIBLE);
        notificationFavLayout.setVisibility(this.user != null ? View.VISIBLE : View.GONE);
        profileName.setText(this.user != null ? this.user.getUserName() : getString(R.string.guest));
        profileAction.setVisibility(this.user != null ? View.VISIBLE : View.GONE);
        userIcon.setVisibility(this.user != null ? View.VISIBLE : View.GONE);
        profileTitle.setVisibility(this.user != null ? View.VISIBLE : View.GONE);
        // TextView.setTextSize with a plain float uses scaled pixels.
        profileName.setTextSize(this.user != null ? 24 : 20);

        ConfigJson.Functionbean function = StyleHelper.getFunctionBean();

		// Without config, both entries keep their current visibility; with config, this method
		// only ever hides them.
		if (function != null) {
            if (!function.isNotificationsEnable()) {
                notification.setVisibility(View.GONE);
                divisionLine.setVisibility(View.GONE);
            }
            if (!function.isFavoritesEnable()) {
                myFavorites.setVisibility(View.GONE);
            }
		}

        // A new adapter is built on every call with only the activity, so its purchase and
        // settings listeners are null; the host activity must be a BaseActivity for the cast.
        rvAccounts.setAdapter(new AccountAdapter(AccountEnum.values(), (BaseActivity) getActivity()));
        rvAccounts.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.attachView(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A profile result other than 2002 triggers a presenter refresh, while 2002 skips it; a
        // login return reloads the stored user whatever its result code.
        if (requestCode == 2001 && resultCode != 2002) {
            presenter.refreshProfile();
        } else if (requestCode == 1001) {
            showUser(loadUser());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the injected presenter field before onActivityCreated attaches to it.
        DaggerAccountComponent.builder().appComponent(getRAApplication().getCache())
                .accountModule(new AccountModule()).build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_account, container, false);
        // Views are bound before showUser, which touches them.
        ButterKnife.bind(this, view);

        setToolbarTitle(toolbar, getString(R.string.label_account));

        showUser(loadUser());

        bindClickListeners();
        return view;
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onPageReset() {
     showUser(loadUser());
    }

    @Override
    public void showAvailabilityNotifications(AvailabilityNotifications list) {
        // Posted as a sticky event so the notification activity can still receive the list after
        // it starts and subscribes.
        EventBus.getDefault().postSticky(list);

        Intent intent = new Intent(getActivity(), AVNotificationActivity.class);

        startActivity(intent);
    }
}
