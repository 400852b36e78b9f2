/* Stand-in for the KF5 help-desk SDK (not served): the use-case callback. */
package com.kf5.sdk.system.mvp.usecase;

public abstract class BaseUseCase {

    public interface UseCaseCallback {
        void onSuccess(Object response);

        void onError(String errorMessage);
    }
}
