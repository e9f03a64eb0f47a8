/*
 * Binds a fixed array of menu enum values to account rows in a RecyclerView and routes each row's
 * tap to the matching screen or action. onBindViewHolder checks which enum family the item belongs
 * to. It sets the title from the item's label resource and decides row visibility from login
 * state, the remote feature config and the row's position, then attaches a click lambda that calls
 * one of the private handlers. Those handlers start activities through the hosting BaseActivity,
 * log analytics events, or delegate to the purchases listener or settings helper given to the
 * constructor. Holders are recycled, so binds reset the visibility they depend on before applying
 * their rules.
 */
package com.pelvivio.awo.mobile.ra.modules.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.model.config.ConfigJson;
import com.pelvivio.awo.mobile.ra.modules.ResetTutorialActivity;
import com.pelvivio.awo.mobile.ra.modules.account.purchases.PurchasesActivity;
import com.pelvivio.awo.mobile.ra.modules.account.purchases.reservation.ReservationActivity;
import com.pelvivio.awo.mobile.ra.modules.account.terms.TermsActivity;
import com.pelvivio.awo.mobile.ra.modules.style.StyleHelper;
import com.pelvivio.awo.mobile.ra.utils.accounts_enums.AccountEnum;
import com.pelvivio.awo.mobile.ra.utils.accounts_enums.AppSettingEnum;
import com.pelvivio.awo.mobile.ra.utils.accounts_enums.ContactEnum;
import com.pelvivio.awo.mobile.ra.utils.accounts_enums.LegalEnum;
import com.pelvivio.awo.mobile.ra.utils.accounts_enums.PurchasesEnum;
import com.pelvivio.awo.mobile.ra.utils.accounts_enums.SocialEnum;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import analytics.Analytics;
import menu.MenuItemType;
import mvp.PurchasesListener;
import app.prefs.AppSettingHelper;
import app.core.UrlRegistry;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.MyViewHolder> {
    /**
     * Mixed enum values; only those that also implement MenuItemType get a label and click
     * handling, and the rest only get the divider logic.
     */
    private Enum[] items;

    /**
     * Set only by the PurchasesListener constructor; PASSES and VOUCHERS taps call it, so lists
     * with purchase rows need that constructor.
     */
    private PurchasesListener purchasesListener;

    /**
     * Set only by the AppSettingHelper constructor; the switch on the second setting row reads and
     * writes through it, so setting lists need that constructor.
     */
    private AppSettingHelper settingsListener;

    /**
     * Hosting screen used to start every activity and to open URLs, dialogs and feedback.
     */
    private BaseActivity activity;

    private void openPurchases(MyViewHolder holder, View view) {
        Intent intent = new Intent(RAApplication.getInstance(), PurchasesActivity.class);
        // The tapped row's displayed title is forwarded under KEY_INTENT_ACCOUNT, so the purchases
        // screen receives the label of the row that opened it.
        intent.putExtra("KEY_INTENT_ACCOUNT", holder.title.getText());
        activity.startActivity(intent);
    }

    private void handlePurchaseClick(PurchasesEnum purchases, View view) {
        switch (purchases) {
            case PASSES:
                Analytics.logEvent("CLICK_DISCOUNT_PASSES");
                // Passes and vouchers are not started here; the listener handles that navigation.
                purchasesListener.openPasses();
                break;

            case VOUCHERS:
                Analytics.logEvent("CLICK_VOUCHERS");
                purchasesListener.openVouchers();
                break;

            // TICKETS and RESERVATIONS open the same activity and differ only in the boolean
            // extra: true for tickets, false for reservations.
            case TICKETS:
                Intent intent = new Intent(RAApplication.getInstance(), ReservationActivity.class);
                intent.putExtra("reservation is ticket", true);
                activity.startActivity(intent);
                break;

            case RESERVATIONS:
                intent = new Intent(RAApplication.getInstance(), ReservationActivity.class);
                intent.putExtra("reservation is ticket", false);
                activity.startActivity(intent);
                break;
        }
    }

    private void openWebLink(String action, View view) {
        // The view argument is unused; the URL string is handed unchanged to the host's
        // external-URL opener.
        activity.openExternalUrl(activity, action);
    }

    private void handleContactClick(ContactEnum contact, ConfigJson.Functionbean function, View view) {
        switch (contact) {
            case HELP_FAQ:
                // Built-in fallback, replaced only when the config exists and its help URL is
                // non-empty, so a null or empty config value keeps this default.
                String localHelp = "http://support.example";
                if (function != null) {
                    String onlineHelp = function.getHelpFAQUrl();
                    if (!TextUtils.isEmpty(onlineHelp)) {
                        localHelp = onlineHelp;
                    }
                }
                // The intent is built by the host with the help_faq string as its title.
                Intent intent = activity.buildWebIntent(activity, localHelp, activity.getString(R.string.help_faq), 3);
                activity.startActivity(intent);
                break;

            case SHARE_FEEDBACK:
                Analytics.logEvent("CLICK_SHARE_FEEDBACK");
                activity.sendFeedback(activity);
                break;

            case RATE_US:
                activity.showPermissionDialog();
                break;
        }

    }

    private void onSettingChanged(String key, CompoundButton view, boolean isChecked) {
        // The switch is set to the new state again before the flag is stored under the given key
        // with that value.
        view.setChecked(isChecked);
        settingsListener.setFlag(key, isChecked);
    }

    private void handleAppSettingClick(AppSettingEnum settings, final View view) {
        switch (settings) {
            case RESET_TUTORIAL:
                Analytics.logEvent("CLICK_RESET_TUTORIAL");
                // The reset extra is always true on this path.
                Intent intent = new Intent(activity, ResetTutorialActivity.class);
                intent.putExtra("reset", true);
                activity.startActivity(intent);
                break;

        }
    }

    private void handleLegalClick(LegalEnum legals, ConfigJson.Functionbean functionbean, View view) {
        Intent intent;
        switch (legals) {
            case TERMS_AND_CONDITIONS:
                Analytics.logEvent("CLICK_TC");
                intent = new Intent(activity, TermsActivity.class);
                activity.startActivity(intent);
                break;
            case PRIVACY_POLICY:
                // Same fallback rule as the help URL: the config value wins only when present and
                // non-empty.
                String localPolicy = "https://company.example/privacy-policy";

                if (functionbean != null) {
                    String jsonPolicy = functionbean.getPrivacyPolicyUrl();
                    if (!TextUtils.isEmpty(jsonPolicy)) {
                        localPolicy = jsonPolicy;
                    }
                }
                activity.openExternalUrl(activity, localPolicy);
                break;
        }

    }

    /**
     * Leaves both listeners null, so it suits lists without purchase or setting rows, such as the
     * AccountEnum list the fragment builds.
     */
    public AccountAdapter(Enum[] data, BaseActivity activity) {
        items = data;
        this.activity = activity;
    }

    public AccountAdapter(Enum[] data, BaseActivity activity, PurchasesListener listener) {
        items =  data;
        purchasesListener = listener;
        this.activity = activity;
    }

    public AccountAdapter(Enum[] data, BaseActivity activity, AppSettingHelper listener) {
        items = data;
        settingsListener = listener;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // One row per enum value, with no header or footer rows.
        return items.length;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.title.setClickable(true);

        Enum e = items[position];

        // Values that are not MenuItemType skip every branch below and keep whatever title and
        // visibility the recycled holder already had; only the divider is updated.
        if (e instanceof MenuItemType) {

            // May be null; the config-based hiding below is then skipped.
            ConfigJson.Functionbean function = StyleHelper.getFunctionBean();

            MenuItemType menuItem = (MenuItemType) e;
            // The title text set here is also the lookup key for the getPurchases, getContact,
            // getAppSetting and getLegal calls further down.
            holder.title.setText(RAApplication.getInstance().getString(menuItem.getLabel()));
            if(e instanceof AccountEnum) {
                holder.container.setVisibility(View.VISIBLE);
                // Reset to visible first because holders are recycled; the first account row is
                // then shown only to a signed-in user.
                if (position == 0) {
                    holder.container.setVisibility(AppUtils.isLoggedIn() ? View.VISIBLE : View.GONE);
                }
                holder.title.setOnClickListener(v -> openPurchases(holder, v));
            }

            if(e instanceof PurchasesEnum) {
                // Looked up before the PASSES title is replaced below, so the lookup still sees
                // the label string rather than the registry text.
                final PurchasesEnum purchaseItem = PurchasesEnum.getPurchases(holder.title.getText().toString());
                if(e == PurchasesEnum.PASSES) {
                    holder.title.setText(UrlRegistry.getInstance().getUrl("myaccount_page_title_passes"));
                }

                // Reset before the feature checks, so a row hidden in an earlier bind reappears
                // when its feature is on.
                holder.container.setVisibility(View.VISIBLE);
                // Rows are hidden by position when the config turns the feature off
                if(function != null) {
                    // Position 1 is tied to tickets, 2 to discount passes and 3 to vouchers, so
                    // reordering the purchase rows means changing these indexes too.
                    if(!function.isTicketsEnable()) {
                        if(position == 1) {
                            holder.container.setVisibility(View.GONE);
                        }
                    }

                    if(!function.isDiscountPassesEnable()) {
                        if(position == 2) {
                            holder.container.setVisibility(View.GONE);
                        }
                    }

                    if(!function.isVouchersEnable()) {
                        if(position == 3) {
                            holder.container.setVisibility(View.GONE);
                        }
                    }
                }


                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setTypeface(AppUtils.getFontAwesomeTypeface());
                // The icon string is drawn with the Font Awesome typeface set just above, so it is
                // expected to be a glyph from that font.
                holder.icon.setText(RAApplication.getInstance().getString(((PurchasesEnum) e).getIcon()));
                // Left padding of 32dp leaves room for the icon; right padding is 0.
                holder.title.setPadding(AppUtils.dpToPx(32), AppUtils.dpToPx(15), 0, AppUtils.dpToPx(15));
                holder.title.setOnClickListener(v -> handlePurchaseClick(purchaseItem, v));
            }

            if(e instanceof SocialEnum) {
                SocialEnum socialItem = (SocialEnum) e;
                // An empty link resource hides the row, so a social entry is left out by leaving
                // its link string empty.
                String actionUrl = RAApplication.getInstance().getString(socialItem.getLink());
                if(!TextUtils.isEmpty(actionUrl)) {
                    holder.container.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.icon.setTypeface(AppUtils.getFontAwesomeTypeface());
                    holder.icon.setText(RAApplication.getInstance().getString(((SocialEnum) e).getIcon()));
                    holder.title.setPadding(AppUtils.dpToPx(32), AppUtils.dpToPx(15), 0, AppUtils.dpToPx(15));
                    holder.title.setOnClickListener(v -> openWebLink(actionUrl, v));
                } else {
                    holder.container.setVisibility(View.GONE);
                }

            }

            if(e instanceof ContactEnum) {
                // Resolved from the label text set above rather than by casting the enum value.
                final ContactEnum contactItem = ContactEnum.getContact(holder.title.getText().toString());
            	
                if(function != null) {
					// Here position 1 is share feedback and position 2 is help/FAQ, the reverse of
					// the order the checks appear in.
					if(!function.isHelpFQAEnable()) {
                        if(position == 2) {
                            holder.container.setVisibility(View.GONE);
                        }
					}

                    if(!function.isShareFeedbackEnable() ) {
                        if (position == 1) {
                            holder.container.setVisibility(View.GONE);
                        }
                    }
				}

                // The config captured at bind time is passed on, so the help URL reflects the
                // config as it was when the row was bound, not when it was tapped.
                holder.title.setOnClickListener(v -> handleContactClick(contactItem, function, v));
            }

            if(e instanceof AppSettingEnum) {
            	AppSettingEnum appSettingItem = AppSettingEnum.getAppSetting(holder.title.getText().toString());
                // Only the first setting row is shown; every later position is hidden.
                holder.container.setVisibility((position == 0) ? View.VISIBLE : View.GONE);

                // Hidden by default so a recycled holder does not keep a switch from another row.
                holder.toggle.setVisibility(View.GONE);

                // Only the second row of a signed-in user gets the toggle
                if (AppUtils.isLoggedIn()) {
                    if(position == 1) {
                        boolean showFingerPrint = AppUtils.isFingerprintAvailable();
                        // The switch appears only when AppUtils.isFingerprintAvailable returns
                        // true.
                        holder.toggle.setVisibility(showFingerPrint ? View.VISIBLE : View.GONE);
                        // The last user id is the preference key: hasValue on it gives the initial
                        // switch state, and changes write back through onSettingChanged with that
                        // same key.
                        String key = settingsListener.getLastUserId();
                        boolean isChecked = settingsListener.hasValue(key);
                        holder.toggle.setChecked(isChecked);
                        holder.toggle.setOnCheckedChangeListener((view, checked) -> onSettingChanged(key, view, checked));
                    }
                }
                holder.title.setOnClickListener(v -> handleAppSettingClick(appSettingItem, v));
            }

            if(e instanceof LegalEnum) {
                // Resolved from the displayed label, like the other lookups.
                LegalEnum legalItem = LegalEnum.getLegal(holder.title.getText().toString());
                holder.title.setOnClickListener(v -> handleLegalClick(legalItem, function, v));
            }

        }
        holder.divider.setVisibility(View.VISIBLE);
        // Every row but the last shows a divider; with four items, position 3 gives 3 + 1 == 4 and
        // hides it.
        if (position + 1 == getItemCount()) {
            holder.divider.setVisibility(View.GONE);
        }

    }

    @Override
    public AccountAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout's root must be a LinearLayout or the cast fails; attachToRoot is false
        // because RecyclerView adds the view itself.
        LinearLayout itemView = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_account, parent, false);
        return new AccountAdapter.MyViewHolder(itemView);
    }

    /**
     * Looks up the row's subviews once per inflated view, so binds reuse them instead of searching
     * again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView icon;
        public View divider;
        public Switch toggle;
        public RelativeLayout container;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            icon = view.findViewById(R.id.icon);
            divider = view.findViewById(R.id.divider);
            toggle = view.findViewById(R.id.toggle);
            container = view.findViewById(R.id.item_account_container);
            // Icon and switch start hidden; binds make them visible only for purchase, social and
            // setting rows.
            icon.setVisibility(View.GONE);
            toggle.setVisibility(View.GONE);
        }
    }
}
