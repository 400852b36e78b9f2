/*
 * Drives the login screen, which offers email and password, WeChat, Google and Facebook sign-in
 * through one LoginClickListener per button, told apart by a type code. The email path posts the
 * credentials directly and passes the reply to LoginResponseHandler. Google returns through
 * startActivityForResult and onActivityResult. Facebook returns through the callback manager, then
 * FacebookLoginCallback2, then a Graph profile request. A successful email login ends in
 * routeAfterLogin, which either opens LanguageSwitchActivity or navigates up. onResume also leaves
 * the screen whenever MMKV "accountType" is no longer "unlogin_user", so a login completed while
 * the fragment was paused closes it too.
 */
package com.ralnedex.lingoskill.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.http.api.ProductService
import app.game.levels.AccountViewModel
import app.game.levels.ErrorMessageConsumer
import app.game.levels.LoginResponseHandler
import app.game.ui.FacebookLoginCallback
import app.game.ui.LoginCallback
import cn.lingodeer.plus.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject
import com.ralnedex.lingoskill.LingoSkillApplication
import com.ralnedex.lingoskill.unity.ActionBarUtil
import com.ralnedex.lingoskill.unity.INTENTS
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.addTo
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mmkv.MMKV
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginFragment : Fragment() {
    private val tag = "LoginFragment"
    val logTag get() = tag

    lateinit var userInfoViewModel: AccountViewModel

    private lateinit var callbackManager: CallbackManager
    /**
     * The Google sign-in intent is started with this code, and onActivityResult matches on it.
     */
    private val googleSignInRequestCode = 100
    private lateinit var googleSignInClient: GoogleSignInClient

    private var waitDialog: MaterialDialog? = null

    /**
     * The dialog is built once and then reused. It is not cancelable, so the user cannot close it
     * while a request runs; only the callbacks dismiss it.
     */
    fun showWaitDialog() {
        if (waitDialog==null){
            waitDialog = MaterialDialog(requireContext())
            waitDialog!!.apply {
                customView(R.layout.dialog_wait)
                cancelable(false)
            }
        }
        waitDialog!!.show()
    }

    fun dismissWaitDialog() {
        waitDialog?.dismiss()
    }

    private var isFromSplash = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When there are no arguments or no flag, the fragment behaves as opened from inside the
        // app.
        isFromSplash = arguments?.getBoolean("IS_FROM_SPLASH", false) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)

        callbackManager = CallbackManager.Factory.create()
        // Facebook results reach FacebookLoginCallback2 only because onActivityResult forwards
        // every result to this callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, FacebookLoginCallback2())

        // The view model is scoped to the hosting activity rather than to this fragment. The call
        // throws when the fragment has no activity.
        userInfoViewModel = activity?.run {
            ViewModelProvider(this)[AccountViewModel::class.java]
        } ?: throw Exception("Invalid Activity!")

        ActionBarUtil.setupActionBarForFragment(getString(R.string.login),
            requireActivity() as AppCompatActivity, view)
        requireView().findViewById<TextView>(R.id.tv_sign_up).setOnClickListener(NavigationClickListener.signUpListener)
        requireView().findViewById<AppCompatButton>(R.id.btn_sign_in).setOnClickListener(
            LoginClickListener(0, this)
        )
        requireView().findViewById<TextView>(R.id.tv_fg_pwd).setOnClickListener(NavigationClickListener.resetPasswordListener)
        requireView().findViewById<ImageView>(R.id.iv_wx_login).setOnClickListener(
            LoginClickListener(1, this)
        )
        requireView().findViewById<ImageView>(R.id.iv_google_login).setOnClickListener(LoginClickListener(2, this))
        requireView().findViewById<ImageView>(R.id.iv_fb_login).setOnClickListener(LoginClickListener(3, this))
        // When the screen is reached from the splash screen, the sign-up link is hidden.
        if (isFromSplash) {
            requireView().findViewById<TextView>(R.id.tv_sign_up).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_sign_up).visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Any value other than the default "unlogin_user" counts as logged in, so the screen pops
        // itself.
        if (MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") != "unlogin_user") {
            Navigation.findNavController(requireView()).navigateUp()
        }
    }

    // Forwards the result to Facebook's callback manager and signs in with a returned Google account.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
        if (requestCode == googleSignInRequestCode) {
            val task =
                GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(
                    ApiException::class.java)
                // A cancelled or failed Google sign-in throws ApiException, which is swallowed. No
                // wait dialog has been shown on this path yet, so nothing is left open.
                account?.let {
                    signInWithGoogleAccount(it)
                }
            } catch (ignored: ApiException) { }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun signInWithGoogleAccount(account: GoogleSignInAccount) {
        account.id!!.let {
            showWaitDialog()
            // The account id is sent as the open id, together with the literal "gg". A missing
            // display name or email is sent as an empty string.
            userInfoViewModel.signInWithOpenId(it, account.displayName ?: "", account.email ?: "", "gg", LoginCallback(this))
        }
    }

    fun routeAfterLogin(){
        // From splash, "lan_from_learn" is resolved to a LanguageItem. If an item is found,
        // LanguageSwitchActivity is started with it and this activity finishes. If no item is
        // found, or if not from splash, the fragment simply navigates up. view?.let skips
        // navigation when the view is already destroyed.
        if (isFromSplash) {
                        val shownLanguage = MMKV.defaultMMKV().decodeString("lan_from_learn")
                        val targetLanguage =
                            PhoneUtil.getLanguageItem(requireContext(), shownLanguage)
                        if (targetLanguage == null) {
                            view?.let { Navigation.findNavController(it).navigateUp() }
                        } else {
                            startActivity(Intent(requireActivity(), LanguageSwitchActivity::class.java)
                                .apply {
                                    putExtra(INTENTS.EXTRA_OBJECT, targetLanguage)
                                })
                            requireActivity().finish()
                        }
                    } else {
                        view?.let { Navigation.findNavController(it).navigateUp() }
                    }
    }

    /**
     * The two shared instances in the companion object cover both links. Type 0 opens sign-up,
     * type 1 opens password reset, and any other type does nothing.
     */
    private class NavigationClickListener(val type: Int) : View.OnClickListener {
        override fun onClick(view: View) {
            when (type) {
                0 -> Navigation.findNavController(view).navigate(R.id.action_loginFragment_to_signUpFragment, null)
                1 -> Navigation.findNavController(view).navigate(R.id.action_loginFragment_to_resetPasswordFragment, null)
            }
        }

        companion object {
            val signUpListener = NavigationClickListener(type = 0)
            val resetPasswordListener = NavigationClickListener(type = 1)
        }

    }

    /**
     * Type 0 is email sign-in, 1 WeChat, 2 Google and 3 Facebook sign-in.
     */
    private class LoginClickListener(private val type: Int, private val fragment: LoginFragment) : View.OnClickListener {

        override fun onClick(view: View) {
            when (type) {
                0 -> {
                    val edtName = fragment.requireView().findViewById<TextInputEditText>(R.id.edt_user_name)
                    val strName = edtName.text.toString()
                    val edtPas = fragment.requireView().findViewById<TextInputEditText>(R.id.edt_password)
                    val strPas = edtPas.text.toString()
                    // A blank email is checked before a blank password, so only one field error
                    // shows per tap. Text made only of spaces counts as blank.
                    when {
                        strName.isBlank() -> {
                            fragment.requireView().findViewById<TextInputEditText>(R.id.edt_user_name).requestFocus()
                            fragment.requireView().findViewById<TextInputEditText>(R.id.edt_user_name).error =
                                fragment.getString(R.string.please_enter_your_email)
                        }
                        strPas.isBlank() -> {
                            fragment.requireView().findViewById<TextInputEditText>(R.id.edt_password).requestFocus()
                            fragment.requireView().findViewById<TextInputEditText>(R.id.edt_password).error =
                                fragment.getString(R.string.content_could_not_be_null)
                        }
                        else -> {
                            fragment.requireView().findViewById<AppCompatButton>(R.id.btn_sign_in).requestFocus()
                            fragment.showWaitDialog()
                            val viewModel = fragment.userInfoViewModel
                            val callback = object : AccountViewModel.LoginCallback {
                                override fun onSuccess() {
                                    fragment.waitDialog?.dismiss()
                                    // The account data is reset and synced before routing, while
                                    // the fragment is still attached.
                                    fragment.userInfoViewModel.resetAndSync()
                                        fragment.routeAfterLogin()

                                }

                                override fun onError(errorMsg: String?) {
                                    fragment.waitDialog?.dismiss()
                                    fragment.requireView().findViewById<TextInputEditText>(R.id.edt_user_name)
                                        .error = errorMsg
                                }
                            }
                            // The body is a JSON object with "email" and "password". The call runs
                            // on the IO thread, the reply is mapped through getLingoResponse, and
                            // handling happens on the main thread. The subscription is kept in the
                            // view model's disposables.
                            val jsonObject = JsonObject()
                            jsonObject.addProperty("email", strName)
                            jsonObject.addProperty("password", strPas)
                            val userInfoService = ProductService()
                            val postContent = userInfoService.createPostContent(jsonObject.toString())
                            userInfoService.service.emailSignIn(postContent)
                                .map(userInfoService::getLingoResponse)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(LoginResponseHandler(viewModel, strName, callback), ErrorMessageConsumer(callback))
                                .addTo(viewModel.disposables)
                        }
                    }
                }
                1 -> { // wx login
                    // Without the WeChat client installed, only a toast appears and no request is
                    // sent.
                    if (!LingoSkillApplication.getWxApi().isWXAppInstalled) {
                        Toast.makeText(fragment.requireContext(), "你还未安装微信客户端", Toast.LENGTH_SHORT).show()
                    } else {
                        // send request
                        val req = SendAuth.Req()
                        // The request asks for the "snsapi_userinfo" scope with a fixed state
                        // string. No reply callback is registered in this fragment.
                        req.scope = "snsapi_userinfo"
                        req.state = "lingodeer_wx_login"
                        LingoSkillApplication.getWxApi().sendReq(req)
                    }
                }
                // The result comes back to onActivityResult under googleSignInRequestCode.
                2 -> fragment.startActivityForResult(fragment.googleSignInClient.signInIntent, fragment.googleSignInRequestCode)
                // The read permissions requested are email and public profile. The outcome is
                // delivered to FacebookLoginCallback2 through callbackManager.
                3 -> LoginManager.getInstance().logInWithReadPermissions(fragment, listOf("email", "public_profile"))
            }
        }
    }



    inner class FacebookLoginCallback2 : FacebookCallback<LoginResult> {
        /**
         * Exposes the outer fragment to code that only holds this callback, such as
         * FacebookLoginCallback.
         */
        val fragment get() = this@LoginFragment

        // The profile request answers the Facebook user's id, name and e-mail, which then sign in.
        override fun onSuccess(result: LoginResult?) {
            Log.d(tag, "Facebook login succeeded")
            // executeAsync sends the request without blocking the caller. FacebookLoginCallback
            // receives both this callback and the login result.
            GraphRequest.newMeRequest(result!!.accessToken, FacebookLoginCallback(this, result)).apply {
                parameters = Bundle().apply { putString("fields", "id,name,email") }
            }.executeAsync()
        }

        /**
         * Cancel and error are only logged. The Facebook path shows no wait dialog before this
         * point, so nothing needs dismissing.
         */
        override fun onCancel() {
            Log.d(tag,"The user has cancelled the login of Facebook!")
        }

        override fun onError(error: FacebookException?) {
            Log.e(tag, "Facebook login error: ${error.toString()}")
        }
    }
}
