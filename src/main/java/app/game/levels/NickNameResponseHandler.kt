/*
 * An RxJava Consumer for the nickname-change response. It parses the LingoResponse body as a JSON
 * object and reads its status field. When status is 0, it caches the new nickname in MMKV under
 * "nickName" and has the AccountViewModel rebuild the user from that cache.
 */
package app.game.levels

import com.google.gson.JsonParser
import com.ralnedex.lingoskill.http.`object`.LingoResponse
import com.tencent.mmkv.MMKV
import io.reactivex.functions.Consumer

class NickNameResponseHandler<T>(
            val viewModel: AccountViewModel,
            val nickName: String
        ) : Consumer<T> {

            override fun accept(t: T) {
                // Any item that is not a LingoResponse throws ClassCastException here.
                val response = t as LingoResponse
                val json = JsonParser.parseString(response.body)
                val data = json.asJsonObject
                // A body that is not a JSON object, or one without a status field, throws out of
                // accept and nothing is cached.
                val status = data["status"].asInt
                if (status == 0) {
                    MMKV.defaultMMKV().encode("nickName", nickName)
                    viewModel.restoreUserFromCache()
                }
            }
        }
