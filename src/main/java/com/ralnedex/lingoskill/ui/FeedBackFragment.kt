/*
 * Sends a user's feedback to the server. The options-menu item starts the send: it checks the
 * email and message fields, builds a JSON body with the email, the message plus language settings,
 * device model, OS release, an optional stored uid and the app version, and posts it through
 * ProductService. The network call runs on an IO thread and its result comes back on the main
 * thread, where FeedbackSuccessConsumer handles success and a toast shows any error. Each
 * request's subscription is kept in disposables, which are disposed when the view is destroyed.
 */
package com.ralnedex.lingoskill.ui

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.game.ui.FeedbackSuccessConsumer
import app.http.api.ProductService

import cn.lingodeer.plus.R

import com.google.gson.JsonObject
import com.ralnedex.lingoskill.http.`object`.PostContent
import com.ralnedex.lingoskill.unity.ActionBarUtil
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.addTo
import com.tencent.mmkv.MMKV

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Hosts the feedback form; its menu is enabled only once the view has been created.
 */
class FeedBackFragment : Fragment() {
    private val disposables = AndroidDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_feedback, menu)
        val item: MenuItem = menu.findItem(R.id.item_feedback)
        // Swaps the inflated item's icon for the bug-report drawable.
        item.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_bugreport)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.item_feedback) {
            PhoneUtil.hideSoftInput(requireActivity())
            val etMail = requireView().findViewById<AppCompatEditText>(R.id.edt_email)
            val mailLength = etMail.text.toString().length
            // An empty email field makes the tap do nothing, with no toast.
            if (mailLength != 0) {
                val content_ = requireView().findViewById<AppCompatEditText>(R.id.edt_content)
                // Only space characters are removed before the emptiness check, so "   " counts as
                // empty and shows the toast.
                if (TextUtils.isEmpty(content_.text.toString().replace(" ", ""))) {
                    Toast.makeText(
                        requireContext(),
                        R.string.content_could_not_be_null,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val emails = requireView().findViewById<AppCompatEditText>(R.id.edt_email).text.toString()
                    val content = requireView().findViewById<AppCompatEditText>(R.id.edt_content).text.toString()
                    val postJson = JsonObject()
                    postJson.addProperty("email", emails)
                    // A missing uid defaults to an empty string, which is later treated the same
                    // as null.
                    val uid = MMKV.defaultMMKV().decodeString("uid", "")
                    // Language settings and device info appended to the feedback text
                    val sb = StringBuilder("(")
                    // The suffix has the form "(A-B:model:release)"; an unset keyLanguage falls
                    // back to -1 and an unset locateLanguage falls back to 3 before the name
                    // lookup.
                    sb.append(PhoneUtil.getLanguageName(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)))
                    sb.append("-")
                    sb.append(PhoneUtil.getLanguageName(MMKV.defaultMMKV().decodeLong("locateLanguage", 3L)))
                    sb.append(":").append(Build.MODEL).append(":").append(Build.VERSION.RELEASE).append(")")
                    // The message, a blank line, the suffix, the uid line only when a uid is
                    // stored, and the app version name are joined with newlines.
                    val content_v =
                        if (uid == null || uid.isEmpty()) {
                            content + "\n" + "\n" + sb.toString() + "\n" + PhoneUtil.getAppVersionName()
                        } else {
                            content + "\n" + "\n" + sb.toString() + "\n" + uid + "\n" + PhoneUtil.getAppVersionName()
                        }
                    postJson.addProperty("feedbcak", content_v)
                    // This field carries the app version name.
                    postJson.addProperty("iOSorAndroid", PhoneUtil.getAppVersionName())
                    val userInfoService = ProductService()
                    val realPost: PostContent = userInfoService.genPostContent(postJson.toString())
                    // The raw response is passed through getLingoResponse before the success
                    // consumer sees it, so any error it raises reaches the toast handler.
                    val feedback = userInfoService.service.feedback(realPost)
                        .map(userInfoService::getLingoResponse)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(FeedbackSuccessConsumer(this)) { e ->
                            e.printStackTrace()
                            Toast.makeText(
                                requireContext(),
                                e.localizedMessage ?: e.toString(),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    // Tying the subscription to disposables stops the callbacks once onDestroyView
                    // has run.
                    feedback.addTo(disposables)
                }
            }
        }
        // Every menu item is reported as handled, including taps that did nothing.
        return true
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_feedback, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mActivity = requireActivity() as AppCompatActivity
        val pageName = getString(R.string.feedback)
        ActionBarUtil.setupActionBarForFragment(pageName, mActivity, view)
        // Without this call, onCreateOptionsMenu would not run and there would be no way to send
        // feedback.
        setHasOptionsMenu(true)
    }
}
