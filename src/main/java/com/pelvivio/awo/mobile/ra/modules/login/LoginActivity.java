/*
 * Reads email, password and the remember choice and passes them to the injected LoginPresenter on
 * each tap of the sign-in button. It then reacts to the LoginView callbacks: showProgress opens a
 * loading dialog, success closes it and finishes, failure closes it and reports the error. The
 * presenter must be injected before attachView and is detached in onDestroy.
 */
package com.pelvivio.awo.mobile.ra.modules.login;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;

import javax.inject.Inject;

/**
 * Sign-in screen. Callers start it for result (request 1001); a successful sign-in returns result
 * code 8888, which they check before refreshing.
 */
public class LoginActivity extends BaseActivity implements LoginPresenter.LoginView {

    public static final int RESULT_LOGGED_IN = 8888;

    @Inject
    LoginPresenter presenter;

    private EditText emailInput;
    private EditText passwordInput;
    private CheckBox rememberBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because the click lambda and attachView below both use presenter.
        buildApiComponent().injectLogin(this);
        setContentView(R.layout.activity_login);
        setupToolbar(findViewById(R.id.toolbar), getString(R.string.log_in));
        emailInput = findViewById(R.id.login_email);
        passwordInput = findViewById(R.id.login_password);
        rememberBox = findViewById(R.id.login_remember);
        Button signIn = findViewById(R.id.login_button);
        // The email is trimmed, but the password is sent exactly as typed, so leading or trailing
        // spaces count.
        signIn.setOnClickListener(v -> presenter.login(emailInput.getText().toString().trim(),
                passwordInput.getText().toString(), rememberBox.isChecked()));
        presenter.attachView(this);
    }

    @Override
    protected boolean isCartEnabled() {
        return false;
    }

    @Override
    public void showProgress() {
        showLoading(false, null);
    }

    @Override
    public void onLoggedIn() {
        dismissLoadingDialog();
        // Only this path sets a result. A failure or back press leaves the default, so the caller
        // sees a code other than RESULT_LOGGED_IN.
        setResult(RESULT_LOGGED_IN);
        finish();
    }

    @Override
    public void onLoginFailed(ServerException error) {
        dismissLoadingDialog();
        handleServerError(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate and runs after the base teardown.
        presenter.detachView();
    }
}
