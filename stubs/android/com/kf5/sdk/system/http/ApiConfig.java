/* Stand-in for the KF5 help-desk SDK (not served): desk addresses, formatted with the desk host. */
package com.kf5.sdk.system.http;

public final class ApiConfig {
    public static final String KF5_LOGIN_URL = "https://%s/apiv2/user/login";
    public static final String KF5_REGISTER_URL = "https://%s/apiv2/user/register";

    private ApiConfig() {
    }
}
