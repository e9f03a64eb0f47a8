/*
 * Supplies the Activity held by an ActivityModule through a provider. get() goes through the
 * static proxy, which calls provideActivity() and rejects a null result, so every call returns the
 * same activity object the module was built with.
 */
package app.di;

import android.app.Activity;

import dagger.internal.Preconditions;
import di.TypedProvider;

public final class ActivityFactory implements TypedProvider<Activity> {
    private final ActivityModule module;

    public ActivityFactory(final ActivityModule module) {
        super();
        this.module = module;
    }

    public static Activity proxyProvideActivity(final ActivityModule activityModule) {
        // checkNotNull throws NullPointerException with this message if the module was built with
        // a null activity.
        return Preconditions.checkNotNull(activityModule.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ActivityFactory create(final ActivityModule module) {
        return new ActivityFactory(module);
    }
    @Override
    public Activity get() {
        return proxyProvideActivity(this.module);
    }
}
