/*
 * Validates a sign-up form and sends it as an email sign-up request. Fields are checked in a fixed
 * order: email, nickname, password, password length and spaces, then the confirmation. The first
 * failing check focuses its field, sets an error on it and stops. When every check passes, a
 * non-cancelable wait dialog is shown, the request runs on an io thread, and the result reaches an
 * AccountViewModel.LoginCallback on the main thread. That callback closes the dialog and then
 * either syncs and leaves the screen or marks the email field.
 */
package com.ralnedex.lingoskill.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.http.api.ProductService
import cn.lingodeer.plus.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject
import app.game.levels.AccountViewModel
import app.game.levels.ErrorMessageConsumer
import app.game.levels.LoginResponseHandler
import com.ralnedex.lingoskill.unity.ActionBarUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SignUpFragment : Fragment() {
    private val tag = "LoginFragment"

    /**
     * Created on the first submit and reused for later ones. The user can't dismiss it, so only
     * the callback closes it.
     */
    private var waitDialog: MaterialDialog? = null
    private lateinit var userInfoViewModel: AccountViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sign_up, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ActionBarUtil.setupActionBarForFragment(getString(R.string.sign_up), requireActivity() as AppCompatActivity, view)
        // Throws if the fragment is not attached to an activity; the view model is scoped to the
        // activity.
        userInfoViewModel = this.activity?.run {
            ViewModelProvider(this)[AccountViewModel::class.java]
        } ?: throw Exception("Invalid Activity!")

        requireView().findViewById<AppCompatButton>(R.id.btn_sign_up).setOnClickListener {
            submitSignUp()
        }
    }

    private fun submitSignUp() {
        val email = requireView().findViewById<TextInputEditText>(R.id.edt_user_name)
        // Blank text, such as only spaces, counts as empty.
        if (email.text == null || email.text.isNullOrBlank()) {
            email.requestFocus()
            email.error = getString(R.string.content_could_not_be_null)
            return
        }
        val userName = requireView().findViewById<TextInputEditText>(R.id.edt_nickname)
        if (userName.text == null || userName.text.isNullOrBlank()) {
            userName.requestFocus()
            userName.error = getString(R.string.content_could_not_be_null)
            return
        }
        val password = requireView().findViewById<TextInputEditText>(R.id.edt_password)
        if (password.text == null || password.text.isNullOrBlank()) {
            password.requestFocus()
            password.error = getString(R.string.content_could_not_be_null)
            return
        }
        // Counts characters, so "abc12" (5) fails and "abc123" (6) passes.
        if ((password.text?.length ?: 0) < 6) {
            password.requestFocus()
            password.error = getString(R.string.the_password_can_not_be_less_than_6_digits)
            return
        }
        // Runs after the length rule, so a short password that contains a space reports the length
        // error.
        if (password.text != null && password.text?.contains(" ") == true) {
            password.requestFocus()
            password.error = getString(R.string.password_cannot_contain_spaces)
            return
        }
        val confirmPassword = requireView().findViewById<TextInputEditText>(R.id.edt_password_confirm)
        // Compared as plain strings, so case and trailing spaces must match.
        if (confirmPassword.text.toString() != password.text.toString()) {
            confirmPassword.requestFocus()
            confirmPassword.error = getString(R.string.two_password_are_inconsistent)
            return
        }
        val signUp = requireView().findViewById<AppCompatButton>(R.id.btn_sign_up)
        // Asks for focus on the button, moving it away from the last checked field.
        signUp.requestFocus()

        if (waitDialog == null) {
            waitDialog = MaterialDialog(requireContext()).apply {
                customView(R.layout.dialog_wait)
                cancelable(false)
            }
        }
        waitDialog?.show()

        val viewModel = userInfoViewModel
        // The texts are read again after validation and are the same ones the checks passed.
        val emailText = requireView().findViewById<TextInputEditText>(R.id.edt_user_name).text.toString()
        val passwordText = requireView().findViewById<TextInputEditText>(R.id.edt_password).text.toString()
        val nicknameText = requireView().findViewById<TextInputEditText>(R.id.edt_nickname).text.toString()
        val onFinished = { waitDialog?.dismiss() }
        // The new account is signed in as on the login screen. A refused or failed request shows
        // its message on the email field.
        val callback = object : AccountViewModel.LoginCallback {
            override fun onSuccess() {
                onFinished()
                viewModel.resetAndSync()
                // If the request finishes after the view is destroyed, view is null and navigation
                // is skipped, but resetAndSync has already run.
                view?.let { Navigation.findNavController(it).navigateUp() }
            }

            override fun onError(errorMessage: String?) {
                onFinished()
                // A null message clears the email field's error instead of setting one.
                email.error = errorMessage
            }
        }

        // Sends the sign-up request; the callback releases the wait dialog once it finishes
        val jsonObject = JsonObject()
        jsonObject.addProperty("email", emailText)
        jsonObject.addProperty("password", passwordText)
        jsonObject.addProperty("nickname", nicknameText)
        // Besides the form values, the request carries the app's version name under uversion.
        jsonObject.addProperty("uversion", PhoneUtil.getAppVersionName())
        val userInfoService = ProductService()
        val postContent = userInfoService.buildPostContent(jsonObject.toString())
        // getLingoResponse turns the raw response into the value the handler receives. The
        // subscription is added to the view model's disposables, so its lifetime follows the view
        // model rather than this fragment's view.
        userInfoService.service.emailSignUp(postContent)
            .map(userInfoService::getLingoResponse)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoginResponseHandler(viewModel, emailText, callback), ErrorMessageConsumer(callback))
            .addTo(viewModel.disposables)

    }
}
