/*
 * Shows one account section as a RecyclerView list, taking its entries from the enum that matches
 * the "KEY_INTENT_ACCOUNT" argument. Dagger injection in onCreate supplies the presenter and
 * settings helper. Then onCreateView builds the list and attaches the fragment as the presenter's
 * view. The presenter reports back through showVouchers or showDiscountPasses, which open the
 * voucher or discount screens with the loaded results. updateVisibility runs on onStart,
 * onPageReady and a matching activity result, and sets sign-in, branding and version views by
 * comparing accountLabel with each section's label text.
 */
package com.pelvivio.awo.mobile.ra.modules.account.purchases;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.common.ui.BaseFragment;
import com.pelvivio.awo.mobile.ra.model.discount.DiscountPassEvent;
import com.pelvivio.awo.mobile.ra.model.passes.PassResults;
import com.pelvivio.awo.mobile.ra.model.voucher.VoucherResults;
import com.pelvivio.awo.mobile.ra.modules.account.AccountAdapter;
import com.pelvivio.awo.mobile.ra.modules.account.purchases.discount.DiscountActivity;
import com.pelvivio.awo.mobile.ra.modules.account.purchases.voucher.VoucherActivity;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.accounts_enums.AccountEnum;
import com.pelvivio.awo.mobile.ra.utils.accounts_enums.AppSettingEnum;
import com.pelvivio.awo.mobile.ra.utils.accounts_enums.ContactEnum;
import com.pelvivio.awo.mobile.ra.utils.accounts_enums.LegalEnum;
import com.pelvivio.awo.mobile.ra.utils.accounts_enums.PurchasesEnum;
import com.pelvivio.awo.mobile.ra.utils.accounts_enums.SocialEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import mvp.PurchasesListener;
import mvp.PurchasesView;

import di2.ComponentBuilder;
import di2.FragmentModule;

import app.prefs.AppSettingHelper;

import org.apache.commons.lang3.StringUtils;

public class PurchasesFragment extends BaseFragment implements PurchasesView {

    /**
     * Holds the section label text from the arguments. updateVisibility compares it against each
     * AccountEnum label string, so it must match the text of one of those labels to affect
     * anything.
     */
    private String accountLabel;

    @Inject
    PurchasesListener presenter;

    @Inject
    AppSettingHelper settingHelper;

    @BindView(R.id.rvSocial)
    RecyclerView rvSocial;

    @BindView(R.id.version)
    TextView version;

    @BindView(R.id.signContent)
    LinearLayout signContent;

    @BindView(R.id.socialBrand)
    RelativeLayout socialBrand;

    @BindView(R.id.socialBrandImg)
    ImageView socialBrandImg;

    @BindView(R.id.parkName)
    TextView parkName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, which precedes onCreateView, so presenter and settingHelper are set
        // before setupAccountList uses them.
        ComponentBuilder.builder()
                .appComponent(getRAApplication().getCache())
                .fragmentModule(new FragmentModule())
                .build()
                .injectPurchases(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the fragment view is recreated
        if (contentView == null) {
            // Binding, adapter setup and the presenter attach happen only on first inflation, so
            // each runs once per fragment instance however often the view is recreated.
            contentView = inflater.inflate(R.layout.purchases_activity, container, false);
            ButterKnife.bind(this, contentView);
            setupAccountList();
        }

        // A reused view can still be attached to its previous container, and adding a view that
        // already has a parent throws, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    @SuppressLint("SetTextI18n")
    private void setupAccountList() {
        // Without arguments no adapter is set and the list stays empty; only the version text
        // below is filled.
        Bundle bundle = getArguments();
        if (bundle != null) {
             accountLabel = bundle.getString("KEY_INTENT_ACCOUNT");
            AccountEnum myAccountLabel = AccountEnum.getAccount(accountLabel);
            presenter.attachView(this);

            rvSocial.setLayoutManager(new LinearLayoutManager(getContext()));
            // MY_PURCHASES gives the adapter the presenter and APP_SETTING gives it the settings
            // helper; the other sections pass only the host activity, which must be a BaseActivity
            // for the cast to succeed.
            switch (myAccountLabel) {
                case MY_PURCHASES:
                    rvSocial.setAdapter(new AccountAdapter(PurchasesEnum.values(), (BaseActivity) getActivity(), presenter));
                    break;
                case CONTACT:
                    rvSocial.setAdapter(new AccountAdapter(ContactEnum.values(), (BaseActivity) getActivity()));
                    break;
                case SOCIAL:
                    String parkSlogan = getString(R.string.slogan);
                    // The slogan row is shown only when the slogan string resource is non-empty,
                    // otherwise it takes no space.
                    if (!TextUtils.isEmpty(parkSlogan)) {
                        parkName.setVisibility(View.VISIBLE);
                        parkName.setText(parkSlogan);
                    } else {
                        parkName.setVisibility(View.GONE);
                    }

                    SocialEnum[] socialEnums = SocialEnum.values();

                    // Filtering happens only in dark mode; otherwise every SocialEnum value is
                    // listed.
                    if (AppUtils.isDarkMode()) {
                        // Drop social entries whose link resource is empty
                        List<? extends Enum<?>> myList = new ArrayList<>(Arrays.asList(SocialEnum.values()));

                        // Removing through the iterator avoids the ConcurrentModificationException
                        // a direct list removal would raise mid-loop; for example, four entries
                        // with one empty link leave three.
                        Iterator<? extends Enum<?>> iterator = myList.iterator();
                        while (iterator.hasNext()) {
                            Enum<?> socialEnum = iterator.next();
                            // The list is typed with wildcards, so each element is checked and
                            // cast back to SocialEnum before its link resource is read.
                            if (socialEnum instanceof SocialEnum) {
                                SocialEnum social = (SocialEnum) socialEnum;
                                int link = social.getLink();

                                String socialLink = RAApplication.getInstance().getString(link);
                                if(TextUtils.isEmpty(socialLink)) {
                                    iterator.remove();
                                }
                            }
                        }
                        // The array is sized to the filtered list, so toArray fills it in place in
                        // the original enum order.
                        socialEnums = new SocialEnum[myList.size()];
                        myList.toArray(socialEnums);
                    }

                    rvSocial.setAdapter(new AccountAdapter(socialEnums, (BaseActivity) getActivity()));

                    break;
                case LEGAL:
                    rvSocial.setAdapter(new AccountAdapter(LegalEnum.values(), (BaseActivity) getActivity()));
                    break;
                case APP_SETTING:
                    rvSocial.setAdapter(new AccountAdapter(AppSettingEnum.values(), (BaseActivity) getActivity(), settingHelper));
                    break;
            }
        }
        // The version line is filled for every section, but updateVisibility hides it for all
        // labels except APP_SETTING.
        version.setText(getString(R.string.version) + ": 4.16.0.11");
    }

    @OnClick(R.id.signIn)
    public void onSignInClick() {
        openLogin();
    }

    private void updateVisibility() {
        // For MY_PURCHASES a logged-out user sees only the sign-in prompt, while a logged-in user
        // sees the list and branding instead. StringUtils.equals is null-safe, so a missing label
        // matches no section.
        if (StringUtils.equals(accountLabel, getString(AccountEnum.MY_PURCHASES.getLabel()))) {
            signContent.setVisibility(AppUtils.isLoggedIn() ? View.GONE : View.VISIBLE);
            rvSocial.setVisibility(AppUtils.isLoggedIn() ? View.VISIBLE : View.GONE);
            socialBrand.setVisibility(AppUtils.isLoggedIn() ? View.VISIBLE : View.GONE);
            socialBrandImg.setImageResource(R.drawable.powered_by_active);
        }

        // SOCIAL and CONTACT always show the branding row, each with its own image, regardless of
        // login state.
        if (StringUtils.equals(accountLabel, getString(AccountEnum.SOCIAL.getLabel()))) {
            socialBrand.setVisibility(View.VISIBLE);
            socialBrandImg.setImageResource(R.drawable.ren_powered_by_active_edited);
        }
        if (StringUtils.equals(accountLabel, getString(AccountEnum.CONTACT.getLabel()))) {
            socialBrand.setVisibility(View.VISIBLE);
            socialBrandImg.setImageResource(R.drawable.powered_by_ra);
        }

        // Version is hidden first and re-shown only on an APP_SETTING match, so it stays hidden
        // for every other label, null included.
        version.setVisibility(View.GONE);
        if (StringUtils.equals(accountLabel, getString(AccountEnum.APP_SETTING.getLabel()))) {
            version.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void showVouchers(VoucherResults results) {
        // A null result is ignored and no screen opens.
        if (results != null) {
            Intent intent = new Intent(getActivity(), VoucherActivity.class);
            // getRecords must return an ArrayList of Parcelable items, since it is cast to one to
            // go into the intent.
            intent.putParcelableArrayListExtra("vouchers", (ArrayList<? extends Parcelable>) results.getRecords());
            intent.putExtra("totalPage", results.getTotalPages());
            startActivity(intent);
        }
    }

    @Override
    public void showDiscountPasses(PassResults results) {
        if (results != null) {
            DiscountPassEvent event = new DiscountPassEvent();
            event.setActive(true);
            event.setTotalPage(results.getTotalPages());
            event.setRecords(results.getDiscountPassSummaries());
            // The event is posted sticky and before startActivity, so DiscountActivity still
            // receives it when it registers after starting.
            EventBus.getDefault().postSticky(event);
            startActivity(new Intent(getActivity(), DiscountActivity.class));
        }
    }

    @Override
    public void onPageReady() {
        super.onPageReady();
        // Refreshes the views after the base class readies the page.
        updateVisibility();
    }

    @Override
    public void onPageReset() {
        super.onPageReset();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 paired with result code 8888 refreshes the views; any other
        // combination is left to the base class.
        if (requestCode == 1001 && resultCode == 8888) {
            updateVisibility();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-reads the label on every start before refreshing; with no arguments the earlier value
        // is kept.
        Bundle bundle = getArguments();
        if (bundle != null) {
            accountLabel = bundle.getString("KEY_INTENT_ACCOUNT");
        }
        updateVisibility();
    }
}
