package app.kefu.submit

import com.kf5.sdk.system.http.StringCallback

/**
 * StringCallback that discards both responses and failures, for requests sent without waiting.
 */
class LoginNoopCallback : StringCallback {

    override fun onResponse(response: String) {}
    override fun onFailure(response: String) {}

}
