/*
 * Lets the user request a password-reset email. On OK it checks the typed address, posts it as
 * JSON through ProductService and reports the server's reply in a toast. The request runs on the
 * io scheduler and its result is handled on the main thread. The subscription is kept in a
 * disposable container that is cleared when the fragment's view is destroyed.
 */
package com.ralnedex.lingoskill.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import app.http.api.ProductService
import cn.lingodeer.plus.R
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralnedex.lingoskill.http.`object`.LingoResponse
import com.ralnedex.lingoskill.unity.ActionBarUtil
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ResetPasswordFragment : Fragment() {

    private val disposables = AndroidDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops a late reply from running its toast code, which calls
        // requireContext(), after the view is gone.
        disposables.dispose()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_reset_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ActionBarUtil.setupActionBarForFragment(getString(R.string.forgot_password), (activity as AppCompatActivity), view)

        requireView().findViewById<AppCompatButton>(R.id.btn_ok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Whitespace is trimmed first, so an address made only of spaces counts as empty.
                val email = requireView().findViewById<TextInputEditText>(R.id.edt_user_name).text.toString().trim()

                // An empty address gets focus and an inline error, and no request is sent.
                if (email.isEmpty()) {
                    requireView().findViewById<TextInputEditText>(R.id.edt_user_name).requestFocus()
                    requireView().findViewById<TextInputEditText>(R.id.edt_user_name).error =
                        getString(R.string.content_could_not_be_null)
                    return
                }
                Toast.makeText(requireContext(), "正在发送邮件！", Toast.LENGTH_SHORT).show()
                requireView().findViewById<AppCompatButton>(R.id.btn_ok).requestFocus()

                // The body is a JSON object with one key, email, holding the trimmed address.
                // createPostContent turns its text into the content passed to resetPwd.
                val jsonObject = JsonObject()
                jsonObject.addProperty("email", email)
                // Each tap builds a new ProductService and a new subscription, so repeated taps
                // send repeated requests, and each one is added to disposables.
                val userInfoService = ProductService()
                val postContent = userInfoService.createPostContent(jsonObject.toString())
                // map converts the raw reply with getLingoResponse on the io thread, because it
                // comes before observeOn. observeOn then moves both callbacks to the main thread,
                // where the toasts can be shown.
                userInfoService.service.resetPwd(postContent)
                    .map(userInfoService::getLingoResponse)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<LingoResponse> {
                        // The body must be a JSON object with an integer "status", where 0 means
                        // the mail was sent. Otherwise "error" is compared exactly against the
                        // unknown-email message, and any other error gets the generic failure
                        // toast. A network failure or unreadable body also gets the generic
                        // failure toast.
                        val responseObject = JsonParser.parseString(it.body).asJsonObject

                        if (responseObject["status"].asInt == 0) {
                            Toast.makeText(requireContext(), "邮件已发送，请前往邮箱中查看！", Toast.LENGTH_SHORT).show()
                        } else {
                            val error = responseObject["error"].asString
                            if (error  == "fail@Can't find this email.") {
                                Toast.makeText(requireContext(), "该邮箱尚未注册！", Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(requireContext(), "邮件发送失败，请检查邮箱有效性！", Toast.LENGTH_SHORT).show()
                            }
                        }

                    }, Consumer {
                        it.printStackTrace()
                        Toast.makeText(requireContext(), "邮件发送失败，请检查邮箱有效性！", Toast.LENGTH_SHORT).show()
                    })
                    .addTo(disposables)
            }

        })
    }
}
