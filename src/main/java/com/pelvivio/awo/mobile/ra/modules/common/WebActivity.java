/*
 * Shows the url passed in the intent in a WebView driven by WebViewController, with the toolbar
 * titled from the title extra. The UrlInterceptor records every url it sees in pageUrl. For
 * pageType 1 it sends rec.gov links to a confirm dialog and the welcome page to HomeActivity. When
 * the controller asks for login, LoginActivity starts with request code 1001, and on its return
 * the last recorded url is reloaded.
 */
package com.pelvivio.awo.mobile.ra.modules.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.modules.login.LoginActivity;
import com.pelvivio.awo.mobile.ra.modules.style.StyleHelper;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import app.core.UrlInterceptor;
import app.core.WebViewController;
import base.ErrorView;

public class WebActivity extends BaseActivity implements ErrorView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.errorView)
    TextView errorView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private WebViewController loader;

    /**
     * Current showing page's address!
     */
    private String pageUrl;

    @Override
    public boolean useDefaultContext() {
        return true;
    }

    /**
     * Launch Home page!
     */
    private void openHomeAndFinish() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 离开页面前提示
     */
    private void showActionDialog(String url) {
        // The Visit button hands url to openExternalUrl and Cancel only closes the dialog. Either
        // way the WebView stays where it was, because isTerminalUrl returns true for this url.
        View v = LayoutInflater.from(this).inflate(R.layout.layout_pop_action, null);
        TextView titleContent = v.findViewById(R.id.titleContent);
        TextView messageContent = v.findViewById(R.id.messageContent);
        titleContent.setText(getString(R.string.txt_common_rec_gov));
        messageContent.setText(R.string.txt_common_rec_gov_message);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(v);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        Button buttonContinue = v.findViewById(R.id.buttonContinue);
        buttonContinue.setText(getString(R.string.txt_common_visit));
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openExternalUrl(WebActivity.this, url);
            }
        });

        Button buttonCancel = v.findViewById(R.id.buttonCancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        StyleHelper.applyStyles(buttonContinue);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The width comes from AppUtils.getContentWidthPx and is applied after show(); a null
            // window keeps the default width.
            params.width = AppUtils.getContentWidthPx();
            window.setAttributes(params);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code, including a cancelled login.
        if (requestCode == 1001) {
            //登录页返回后重新加载原Url
            loader.loadUrl(pageUrl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Must run before any of the bound fields are used below.
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");

        setupToolbar(toolbar, title);

        pageUrl = getIntent().getStringExtra("url");
        // Defaults to 0 when absent, which turns off the rec.gov and welcome handling.
        int pageTp = getIntent().getIntExtra("pageType", 0);
        loader = new WebViewController(pageTp, webView, loadingView, errorView, progressBar, new UrlInterceptor() {

            @Override
            protected boolean isTerminalUrl(String url) {
                // Every url seen is stored, so the reload after login returns to the latest page
                // rather than the first.
                pageUrl = url;

                // The rec.gov check comes first, so a url matching both checks shows the dialog
                // instead of going home.
                if (pageTp == 1) {

                    //是rec.gov相关链接？
                    if (AppUtils.isRecGovUrl(url)) {
                        showActionDialog(url);
                        return true;
                    }

                    //Is Rec.gov welcome page
                    if (AppUtils.isWelcomeUrl(url)) {
                        openHomeAndFinish();
                        return true;
                    }
                }

                return false;
            }

            @Override
            protected void goBack() {
                // Result 2002 goes to the caller that started this activity, and HomeActivity then
                // receives key_logout set to "logout".
                setResult(2002, null);
                finish();
                Intent intent = new Intent(WebActivity.this, HomeActivity.class);
                intent.putExtra("key_logout", "logout");
                startActivity(intent);

            }

            @Override
            protected void goHome() {
                // Hides the loader before leaving for login; request code 1001 triggers the reload
                // in onActivityResult.
                hideLoading();
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivityForResult(intent, 1001);
            }

            @Override
            protected void close() {
                webView.stopLoading();
            }
        }, this);
        loader.loadUrl(pageUrl);
    }


}
