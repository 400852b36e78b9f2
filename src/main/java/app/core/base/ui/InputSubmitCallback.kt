/*
 * Reads the signed-in user from the activity-scoped AccountViewModel. Posts a uid and newnickname
 * request on the io scheduler, and hands the reply to NickNameResponseHandler on the main thread.
 */
package app.core.base.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.game.levels.AccountViewModel
import app.game.levels.NickNameResponseHandler
import app.http.api.ProductService
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.JsonObject
import com.ralnedex.lingoskill.unity.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The nickname dialog's input: sends the new name to profile_changenk; the reply handler stores it
 * and refreshes the signed-in user when the server accepts it.
 */
class InputSubmitCallback(private val fragment: Fragment) : (MaterialDialog, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, text: CharSequence) {
        val viewModel = ViewModelProvider(fragment.requireActivity()).get(AccountViewModel::class.java)
        // With no user loaded, nothing is sent.
        val user = viewModel.userLiveData.value ?: return
        // The text is sent as typed, with no trimming or empty check here.
        val nickName = text.toString()
        val request = JsonObject()
        request.addProperty("uid", user.uid)
        request.addProperty("newnickname", nickName)
        val service = ProductService()
        // The body passes through getPostContent and each reply through getLingoResponse. The
        // subscription joins viewModel.disposables, so it lasts as long as the activity's view
        // model. Errors are only printed.
        service.service.changeNickname(service.getPostContent(request.toString()))
            .map(service::getLingoResponse)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NickNameResponseHandler(viewModel, nickName), Throwable::printStackTrace)
            .addTo(viewModel.disposables)
    }
}
