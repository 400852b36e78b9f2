/* Stand-in for the KF5 help-desk SDK (not served): the reply callback of a desk request. */
package com.kf5.sdk.system.http;

public interface StringCallback {
    void onResponse(String response);

    void onFailure(String response);
}
