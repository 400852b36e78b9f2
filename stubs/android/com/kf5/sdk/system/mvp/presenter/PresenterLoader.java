/* Stand-in for the KF5 help-desk SDK (not served): keeps a screen's presenter across recreation. */
package com.kf5.sdk.system.mvp.presenter;

import android.content.Context;

import androidx.loader.content.Loader;

public class PresenterLoader<P> extends Loader<P> {
    private final PresenterFactoryInterface<P> factory;
    private P presenter;

    public PresenterLoader(Context context, PresenterFactoryInterface<P> factory) {
        super(context);
        this.factory = factory;
    }

    @Override
    protected void onStartLoading() {
        if (presenter == null) presenter = factory.create();
        deliverResult(presenter);
    }
}
