/*
 * Shows one account section in a single fragment. The section label arrives in the
 * "KEY_INTENT_ACCOUNT" intent extra. It is resolved through AccountEnum to set the toolbar title,
 * and the same raw string is passed on as the fragment's argument. Injection and ButterKnife
 * binding run before setupToolbar, so the bound toolbar field is set when it is used.
 */
package com.pelvivio.awo.mobile.ra.modules.account.purchases;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.utils.accounts_enums.AccountEnum;

public class PurchasesActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.purchasesLayout)
    FrameLayout purchasesLayout;

    private PurchasesFragment fragment;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildApiComponent().injectPurchases(this);
        setContentView(R.layout.activity_purchases);
        ButterKnife.bind(this);

        String accountLabel = getIntent().getStringExtra("KEY_INTENT_ACCOUNT");
        AccountEnum myAccountLabel = AccountEnum.getAccount(accountLabel);

        setupToolbar(toolbar, getString(myAccountLabel.getLabel()));

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // The fragment field is null on every new activity instance, including one recreated after
        // rotation, so a fresh fragment is built each time and replace swaps out any fragment
        // already restored into purchasesLayout.
        if (fragment == null) {
            fragment = new PurchasesFragment();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_INTENT_ACCOUNT", accountLabel);
            fragment.setArguments(bundle);
        }
        transaction.replace(R.id.purchasesLayout, fragment);
        transaction.commit();
    }
}
