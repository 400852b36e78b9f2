/*
 * Handles the reply to an email login. The body is parsed as JSON. On status 0 it builds a
 * LingoUser from the returned uid and the nickname, and saves uid, email, nickname and account
 * type "email" to the default MMKV store. It then publishes the user and calls onSuccess. Any
 * other status passes the raw body to onError.
 */
package app.game.levels

import com.google.gson.JsonParser
import com.ralnedex.lingoskill.http.`object`.LingoResponse
import com.ralnedex.lingoskill.`object`.LingoUser
import com.tencent.mmkv.MMKV
import com.ralnedex.lingoskill.unity.ArgHelper
import io.reactivex.functions.Consumer

class EmailLoginConsumer<T>(
    private val owner: AccountViewModel,
    private val nickName: String,
    private val email: String,
    private val callback: AccountViewModel.LoginCallback
) : Consumer<T> {
    override fun accept(t: T) {
        // The cast throws ClassCastException if the stream emits anything other than a
        // LingoResponse.
        val res = t as LingoResponse
        val jsonObject = JsonParser.parseString(res.body).asJsonObject
        if (ArgHelper.readInt(jsonObject, "status", "this[\"status\"]") == 0) {
            // Gson's get returns null for a missing key, so a success reply without "uid" throws
            // here.
            var uid = jsonObject.get("uid").asString
            var user = LingoUser(uid, userName = nickName)
            MMKV.defaultMMKV()
                .encode(
                    "uid",
                    user.uid
                )
            MMKV.defaultMMKV().encode("email", email)
            MMKV.defaultMMKV().encode("nickName", nickName)
            MMKV.defaultMMKV().encode("accountType", "email")
            // Setting value directly means this consumer must be observed on the main thread.
            owner.userLiveData.value = user
            callback.onSuccess()
        } else {
            callback.onError(res.body)
        }
    }
}
