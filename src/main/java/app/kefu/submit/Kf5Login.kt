/*
 * Signs the current user into the KF5 service, creating the account if login fails. login stores
 * the caller's callback in a field and posts an email built from the MMKV uid plus a fixed domain.
 * A response with error 0 and a user object saves the token and id to the SDK preferences. It then
 * pushes the nickname as the user's name, copies the token to MMKV under "kf5Token" and reports
 * success. Any other error code posts the same parameters to the register URL, where
 * LoginResponseHandler finishes the work through this object's callback field.
 */
package app.kefu.submit

import com.kf5.sdk.system.http.StringCallback
import com.kf5.sdk.system.http.HttpManager
import com.kf5.sdk.system.utils.SharedPrefsHolder
import com.kf5.sdk.system.utils.DimenUtil
import com.kf5.sdk.system.http.ApiConfig
import com.tencent.mmkv.MMKV
import org.json.JSONException

/**
 * Kf5 第三方登陆
 *
 */
class Kf5Login {

    /**
     * Read later by LoginResponseHandler, so a second login call redirects pending results to the
     * newest callback.
     */
    var callback: LoginCallback? = null


    fun login(callback: LoginCallback) {
        this.callback = callback

        val params: MutableMap<String, String> = HashMap()
        params["email"] = MMKV.defaultMMKV().decodeString("uid", null as String?) + "@company.example"
        val requester = HttpManager.getInstance()
        val responseCallback: StringCallback = object : StringCallback {
            override fun onResponse(response: String) {
                try {
                    val object1 = DimenUtil.parseJson(response)
                    // The server reports success with an error value of 0.
                    val error = DimenUtil.getInteger(object1, "error")!!
                    if (error == 0) {
                        val data = DimenUtil.getJsonObject(object1, "data")
                        val jsonObject = DimenUtil.getJsonObject(data, "user")
                        if (jsonObject != null) {
                            val userToken = jsonObject.getString("userToken")
                            val userId = jsonObject.getInt("id")
                            // Token and id are written in two separate apply calls to the SDK's
                            // shared preferences.
                            SharedPrefsHolder.prefs.edit().putString("user_token", userToken).apply()
                            SharedPrefsHolder.prefs.edit().putInt("user_id", userId).apply()
                            val map = HashMap<String, String>()
                            val name = MMKV.defaultMMKV().decodeString("nickName", "")
                            map["name"] = name
                            // Updates the name without waiting for it; its result is ignored, and
                            // success is reported regardless.
                            HttpManager.getInstance().updateUser(map, LoginNoopCallback())

                            MMKV.defaultMMKV().encode("kf5Token", userToken)
                            this@Kf5Login.callback?.onSuccess()
                        } else {
                            this@Kf5Login.callback?.onError()
                        }
                    } else {
                        // Non-zero error: post the same parameters to the second endpoint
                        HttpManager.getInstance().post(String.format(ApiConfig.KF5_REGISTER_URL, SharedPrefsHolder.getHost()), params, LoginResponseHandler(this@Kf5Login))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    this@Kf5Login.callback?.onError()
                }
            }

            override fun onFailure(response: String) {
                this@Kf5Login.callback?.onError()
            }
        }
        // This entry is added after the callback is built but before either request is sent, so
        // both the login and the registration requests include it.
        params["source"] = "Github"
        requester.post(String.format(ApiConfig.KF5_LOGIN_URL, SharedPrefsHolder.getHost()), params, responseCallback)
    }


    /**
     * onSuccess comes only after the token is stored. onError covers HTTP failure, JSON errors, a
     * missing user object and a failed registration.
     */
    interface LoginCallback {
        fun onSuccess()
        fun onError()
    }

}
