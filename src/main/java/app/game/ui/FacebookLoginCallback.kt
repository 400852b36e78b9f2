/*
 * Receives the Graph response after a Facebook login and signs the user in with the returned
 * account id. If the id is missing, it falls back to the current Profile's id. With an id, it
 * shows a wait dialog and calls signInWithOpenId with login type fb. On success it dismisses the
 * dialog, refreshes the profile and routes onward; on error it only dismisses the dialog.
 */
package app.game.ui

import app.game.levels.AccountViewModel
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.Profile
import com.facebook.login.LoginResult
import com.ralnedex.lingoskill.ui.LoginFragment.FacebookLoginCallback2
import org.json.JSONObject

class FacebookLoginCallback(val loginHolder: FacebookLoginCallback2, val loginResult: LoginResult) : GraphRequest.GraphJSONObjectCallback {
    override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
        // A null JSON object skips the whole sign-in, so no wait dialog is shown.
        obj?.let {
            loginHolder.fragment.logTag
            obj.toString()

            // optString returns the given fallback when a key is absent, so email and name are
            // never null but may be empty strings.
            var email = obj.optString("email", "")
            var name = obj.optString("name", "")
            var facebookUserId: String? = obj.optString("id", "")
            if (facebookUserId.isNullOrEmpty()) {
                facebookUserId = Profile.getCurrentProfile().id
            }
            if (!facebookUserId.isNullOrEmpty()) {
                loginResult.accessToken
                loginHolder.fragment.logTag
            }
            // Sign-in only starts when an id came either from the response or from the current
            // profile.
            if (!facebookUserId.isNullOrEmpty()) {
                loginHolder.fragment.showWaitDialog()
                val loginType = "fb"
                loginHolder.fragment.userInfoViewModel.signInWithOpenId(facebookUserId, name, email, loginType, object : AccountViewModel.LoginCallback {
                    override fun onSuccess() {
                        loginHolder.fragment.dismissWaitDialog()
                        loginHolder.fragment.logTag
                        loginHolder.fragment.userInfoViewModel.refreshProfile()
                        loginHolder.fragment.routeAfterLogin()

                    }

                    override fun onError(s: String?) {
                        loginHolder.fragment.dismissWaitDialog()
                        loginHolder.fragment.logTag
                    }
                })
            }
        }
    }
}
