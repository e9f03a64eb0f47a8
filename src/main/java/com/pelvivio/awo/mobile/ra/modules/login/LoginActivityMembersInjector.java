/*
 * Member injection for LoginActivity: injectPresenter stores the given LoginPresenter in the
 * activity's presenter field, the field that the annotation's signature string names.
 */
package com.pelvivio.awo.mobile.ra.modules.login;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets the injected presenter field of LoginActivity.
 */
public final class LoginActivityMembersInjector {
    @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.login.LoginActivity.presenter")
    public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
        instance.presenter = presenter;
    }
}
