/*
 * Shows a consent dialog for the user agreement and privacy policy on first launch, then after a
 * short delay opens either the main screen or the onboarding screen. Consent is stored as a
 * boolean in the default MMKV under "newTimeDiscountBegin". Declining finishes the activity, while
 * accepting stores true and calls scheduleNavigation. scheduleNavigation picks the destination by
 * whether the local language table has any rows. Its timers are kept in mCompositeDisposable so
 * that onDestroy can cancel them.
 */
package com.ralnedex.lingoskill.ui

import com.ralnedex.lingoskill.AppSettings
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.verb.quiz.LocalDataDatabase
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SplashActivity : AppCompatActivity() {

    /**
     * Holds the navigation timer. It is disposed in onDestroy so a timer that fires after the
     * activity is gone does not start another screen.
     */
    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Only created when consent is still pending. It is nullable so onDestroy can dismiss it
     * whether or not it was ever created.
     */
    private var dialog: MaterialDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // 未确认过隐私协议时先弹出确认框
        if (!MMKV.defaultMMKV().decodeBool("newTimeDiscountBegin", false)) {
            // The dialog body is a custom layout, and its text view is rewritten below with
            // clickable spans.
            val view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_privacy, null, false)
            val tvBody = view.findViewById<TextView>(R.id.tv_body)

            // The dialog is not cancelable, so the only ways out are the yes and no buttons wired
            // below.
            dialog = MaterialDialog(this).apply {
                customView(null, view, false, false, false, false)
                cancelable(false)
            }
            if (!dialog!!.isShowing) {
                dialog?.show()
            }

            // Each span is placed by searching the layout text for its bracketed title. Each title
            // is 6 characters including the 《》 brackets, so a title found at index 10 gets a span
            // over 10..16.
            val text = tvBody.text.toString()
            val spannableString = SpannableString(text)
            spannableString.setSpan(object : ClickableSpan() {

                override fun onClick(widget: View) {
                    // Opens the terms page in RemoteUrlActivity, with the URL built from the
                    // "web.host" setting plus a fixed path.
                    startActivity(RemoteUrlActivity.createIntent(this@SplashActivity, AppSettings.get("web.host", "https://www.studyapp.example") + "/terms-conditions-html-special-cn", "用户协议"))
                }
            }, spannableString.indexOf("《用户协议》"), spannableString.indexOf("《用户协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(object : ClickableSpan() {

                override fun onClick(widget: View) {
                    startActivity(RemoteUrlActivity.createIntent(this@SplashActivity,AppSettings.get("web.host", "https://www.studyapp.example") + "/privacypolicy-html-special-cn", "隐私政策"))
                }
            }, spannableString.indexOf("《隐私政策》"), spannableString.indexOf("《隐私政策》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvBody.text = spannableString
            // Without LinkMovementMethod the ClickableSpans would not receive taps.
            tvBody.movementMethod = LinkMovementMethod.getInstance()

            view.findViewById<Button>(R.id.btn_no).setOnClickListener {
                dialog?.dismiss()
                // Declining closes the splash without storing anything, so the dialog appears
                // again on the next launch.
                finish()
            }
            view.findViewById<Button>(R.id.btn_yes).setOnClickListener {
                dialog?.dismiss()
                // The flag is written before navigation starts, so later launches skip the dialog.
                MMKV.defaultMMKV().encode("newTimeDiscountBegin", true)
                scheduleNavigation()
            }
        } else {
            // 已经确认过隐私协议
            scheduleNavigation()
        }
    }

    /**
     * Reads the language table synchronously on the calling thread. It then waits 400 ms on the io
     * scheduler and switches to the main thread to start the next screen. Errors are only printed,
     * which leaves the splash on screen.
     */
    private fun scheduleNavigation() {
        //判断有没有默认数据，如果有，直接进入主界面
        val languageList = LocalDataDatabase.getInstance().languageItemDao.queryBuilder().list()

        // If rows exist, setup is already done and the app goes straight to MainActivity. An empty
        // table sends the user to SplashIndexActivity.
        if (!languageList.isEmpty()) {
            mCompositeDisposable.add(Observable.timer(400, TimeUnit.MILLISECONDS, Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({ navigateToMain(this) }, { it.printStackTrace() }))
        } else {
            //去引导页面
            mCompositeDisposable.add(Observable.timer(400, TimeUnit.MILLISECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({
                        // Calling finish removes the splash from the back stack, so Back does not
                        // return to it.
                        startActivity(Intent(this, SplashIndexActivity::class.java))
                        finish()
                    }, { it.printStackTrace() }))
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels a timer that is still pending.
        mCompositeDisposable.dispose()
        dialog?.dismiss()
    }

    override fun attachBaseContext(newBase: Context?) {
        // The base context is wrapped by PhoneUtil before the activity uses it. newBase!! throws
        // if null is passed.
        super.attachBaseContext(PhoneUtil.wrapContext(newBase!!))
    }

    public override fun onPause() {
        super.onPause()
        // The onPause and onResume calls report this screen to the analytics agent as a pair.
        MobclickAgent.onPause(this)
    }

    public override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    companion object {
        /**
         * Shared path to the main screen, which also finishes the given splash activity.
         */
        fun navigateToMain(activity: SplashActivity) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }
    }
}
