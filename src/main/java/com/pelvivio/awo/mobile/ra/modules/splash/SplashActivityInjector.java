/*
 * Sets SplashActivity's package-visible presenter field directly, which is why this injector sits
 * in the same package.
 */
package com.pelvivio.awo.mobile.ra.modules.splash;

import dagger.internal.InjectedFieldSignature;

import mvp.SessionService;

@SuppressWarnings("unused")
public final class SplashActivityInjector {
    @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.splash.SplashActivity.presenter")
    public static void injectPresenter(SplashActivity splashActivity, SessionService presenter) {
        splashActivity.presenter = presenter;
    }
}
