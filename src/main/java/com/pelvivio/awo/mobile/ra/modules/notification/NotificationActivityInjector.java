/*
 * Assigns presenters into the three presenter fields of an AVNotificationActivity. Each static
 * method writes one field directly on the given instance, and its annotation records which
 * activity field it fills. The methods share no state and can be called in any order; a later call
 * for the same field replaces the earlier value. Nothing is checked, so a null presenter is stored
 * as is.
 */
package com.pelvivio.awo.mobile.ra.modules.notification;

import dagger.internal.InjectedFieldSignature;

import app.campsite.search.SearchPresenter;

import notification.NotificationPresenter;

import availability.AvailabilityPresenter;

public final class NotificationActivityInjector {

    @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.notification.AVNotificationActivity.searchPresenter")
    public static void injectSearchPresenter(AVNotificationActivity instance, SearchPresenter searchPresenter) {
        instance.searchPresenter = searchPresenter;
    }

    @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.notification.AVNotificationActivity.availabilityPresenter")
    public static void injectAvailabilityPresenter(AVNotificationActivity instance, AvailabilityPresenter availabilityPresenter) {
        instance.availabilityPresenter = availabilityPresenter;
    }

    @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.notification.AVNotificationActivity.notificationPresenter")
    public static void injectNotificationPresenter(AVNotificationActivity instance, NotificationPresenter notificationPresenter) {
        instance.notificationPresenter = notificationPresenter;
    }
}
