/*
 * Stand-in for the KF5 help-desk SDK (not served): runs one help-centre request against the
 * model off the main thread (one worker, in call order) and hands the reply to the callback.
 */
package com.kf5.sdk.helpcenter.mvp.usecase;

import com.kf5.sdk.helpcenter.entity.HelpCenterRequestType;
import com.kf5.sdk.helpcenter.mvp.model.HelpCenterModel;
import com.kf5.sdk.system.mvp.usecase.BaseUseCase;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HelpCenterCase extends BaseUseCase {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "help-center");
        t.setDaemon(true);
        return t;
    });

    private final HelpCenterModel model;
    private RequestCase requestValues;
    private UseCaseCallback callback;

    public HelpCenterCase(HelpCenterModel model) {
        this.model = model;
    }

    public void setRequestValues(RequestCase requestValues) {
        this.requestValues = requestValues;
    }

    public void setUseCaseCallback(UseCaseCallback callback) {
        this.callback = callback;
    }

    public void run() {
        RequestCase request = requestValues;
        UseCaseCallback target = callback;
        WORKER.execute(() -> {
            try {
                target.onSuccess(new ResponseValue(model.request(request.type, request.params)));
            } catch (RuntimeException e) {
                target.onError(e.getMessage());
            }
        });
    }

    public static final class RequestCase {
        final HelpCenterRequestType type;
        final Map<String, String> params;

        public RequestCase(HelpCenterRequestType type, Map<String, String> params) {
            this.type = type;
            this.params = params;
        }
    }

    public static final class ResponseValue {
        public final String result;

        public ResponseValue(String result) {
            this.result = result;
        }
    }
}
