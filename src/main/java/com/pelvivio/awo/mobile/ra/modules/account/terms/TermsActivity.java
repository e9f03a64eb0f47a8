/*
 * Shows the terms text, kept as an HTML string resource, in a TextView below a toolbar; nothing
 * here is injected or loaded from the network.
 */
package com.pelvivio.awo.mobile.ra.modules.account.terms;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;

/** The app's terms and conditions (Account › Legal). */
public class TermsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, getString(R.string.terms_and_conditions));
        TextView text = findViewById(R.id.termsText);
        // fromHtml turns the markup into styled text; only tags the platform Html class supports
        // are rendered.
        text.setText(Html.fromHtml(getString(R.string.terms_text)));
    }
}
