/* Stand-in for the KF5 help-desk SDK (not served): makes a screen's presenter. */
package com.kf5.sdk.system.mvp.presenter;

public interface PresenterFactoryInterface<P> {
    P create();
}
