/*
 * Handles the email login reply. When the JSON body has status 0, its uid and nickname are stored
 * in MMKV along with the email and account type, and settings are then fetched for the user
 * through the same callback. Any other status hands the raw body to onError.
 */
package app.game.levels

import com.ralnedex.lingoskill.http.`object`.LingoResponse
import com.ralnedex.lingoskill.`object`.LingoUser
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import io.reactivex.functions.Consumer

class LoginResponseHandler(private val viewModel: AccountViewModel, private val email: String, private val callback:
AccountViewModel.LoginCallback) : Consumer<LingoResponse> { override fun accept(response: LingoResponse) { val json = JsonParser().parse(response.body).asJsonObject
        if (json.get("status").asInt == 0) { val uid = json.get("uid").asString
            val nickname = json.get("nickname").asString

            // 创建用户
            val user = LingoUser(uid = uid, userName = nickname)

            // 保存用户信息到 MMKV
            MMKV.defaultMMKV().encode("uid", user.uid)
            MMKV.defaultMMKV().encode("email", email)
            MMKV.defaultMMKV().encode("nickName", user.userName)
            MMKV.defaultMMKV().encode("accountType", "email")

            // Runs only after the MMKV writes, so the stored identity is already present when
            // settings are fetched.
            AccountViewModel.fetchSettingsForUser(viewModel, user, callback)
        } else { callback.onError(response.body) }
    } }
