/*
 * Parses a settings response body as JSON and stores settings.lan_from_learn through MMKV. It then
 * hands the user to userLiveData and reports success to the callback.
 */
package app.game.levels

import com.google.gson.JsonParser
import com.ralnedex.lingoskill.http.`object`.LingoResponse
import com.ralnedex.lingoskill.`object`.LingoUser
import com.tencent.mmkv.MMKV
import io.reactivex.functions.Consumer

class SettingsResponseHandler(
    val viewModel: AccountViewModel,
    val user: LingoUser,
    val callback: AccountViewModel.LoginCallback
) : Consumer<LingoResponse> {

    override fun accept(lingoResponse: LingoResponse) {
        val responseJson = JsonParser().parse(lingoResponse.body).asJsonObject
        // A missing or malformed settings field is only logged, so login still completes.
        try {
            MMKV.a().b("lan_from_learn", responseJson["settings"].asJsonObject["lan_from_learn"].f())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        viewModel.userLiveData.b(user)
        callback.onSuccess()
    }
}
