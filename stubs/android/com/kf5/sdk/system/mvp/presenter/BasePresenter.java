/* Stand-in for the KF5 help-desk SDK (not served): a presenter bound to its view. */
package com.kf5.sdk.system.mvp.presenter;

public class BasePresenter<V> {
    protected V view;

    public void attachView(V view) { this.view = view; }

    public void detachView() { view = null; }
}
