package app.kefu.submit

import com.kf5.sdk.system.http.StringCallback

/**
 * StringCallback that ignores both responses and failures of the name update.
 */
class LoginResponseNoopCallback : StringCallback {

    override fun onResponse(response: String) {}

    override fun onFailure(response: String) {}

}
