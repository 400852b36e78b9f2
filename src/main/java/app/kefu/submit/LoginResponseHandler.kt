package app.kefu.submit

import com.kf5.sdk.system.http.StringCallback
import com.kf5.sdk.system.http.HttpManager
import com.kf5.sdk.system.utils.SharedPrefsHolder
import com.kf5.sdk.system.utils.DimenUtil
import com.tencent.mmkv.MMKV
import org.json.JSONException

/**
 * Handles the response to the registration request that Kf5Login sends after a failed login. On
 * error 0 with a user object, it repeats the login success path. It stores the token and id in the
 * SDK preferences, updates the name from the MMKV nickname, saves the token as "kf5Token" and
 * calls onSuccess. Every other outcome calls onError, so there is no further retry after
 * registration. Results go to owner.callback as it stands when the response arrives.
 */
class LoginResponseHandler(private val owner: Kf5Login) : StringCallback {

    override fun onResponse(response: String) {
        try {
            val json = DimenUtil.parseJson(response)
            val error = DimenUtil.getInteger(json, "error")!!
            if (error == 0) {
                val data = DimenUtil.getJsonObject(json, "data")
                val jsonObject = DimenUtil.getJsonObject(data, "user")
                if (jsonObject != null) {
                    val userToken = jsonObject.getString("userToken")
                    val userId = jsonObject.getInt("id")
                    SharedPrefsHolder.prefs.edit().putString("user_token", userToken).apply()
                    SharedPrefsHolder.prefs.edit().putInt("user_id", userId).apply()
                    val map = HashMap<String, String>()
                    val name = MMKV.defaultMMKV().decodeString("nickName", "")
                    map["name"] = name
                    // The name update runs without waiting; its outcome never affects the reported
                    // result.
                    HttpManager.getInstance().updateUser(map, LoginResponseNoopCallback())
                    MMKV.defaultMMKV().encode("kf5Token", userToken)
                    owner.callback?.onSuccess()
                } else {
                    owner.callback?.onError()
                }
            } else {
                // A non-zero error here ends the flow, unlike in Kf5Login, which falls back to
                // registration.
                owner.callback?.onError()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            owner.callback?.onError()
        }
    }

    override fun onFailure(response: String) {
        owner.callback?.onError()
    }

}
