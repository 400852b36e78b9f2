/*
 * Builds the about screen: it wires three rows to LinkClickListener by type code, makes two
 * bracketed titles in the privacy text open RemoteUrlActivity pages, and shows the app version.
 * The view getters only find views after setContentView has run.
 */
package com.ralnedex.lingoskill.ui

import com.ralnedex.lingoskill.AppSettings
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.unity.ActionBarUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class AboutLingodeerActivity : AppCompatActivity() {
    /**
     * Each getter calls findViewById again on every read instead of caching the view.
     */
    private val ll_review_us get() = findViewById<View>(R.id.ll_review_us)
    private val ll_weibo_name get() = findViewById<View>(R.id.ll_weibo_name)
    private val ll_wechat_name get() = findViewById<View>(R.id.ll_wechat_name)
    private val tv_privacy get() = findViewById<TextView>(R.id.tv_privacy)
    private val tv_version get() = findViewById<TextView>(R.id.tv_version)

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_lingodeeer)

        ActionBarUtil.setupActionBarForSecondaryPage("关于星光语言屋专项练习", this)

        // The code picks the action in LinkClickListener: 0 opens the store listing, while 1 and 2
        // copy a name to the clipboard.
        ll_review_us.setOnClickListener(LinkClickListener(0, this))
        ll_weibo_name.setOnClickListener(LinkClickListener(1, this))
        ll_wechat_name.setOnClickListener(LinkClickListener(2, this))

        // The layout text must contain both bracketed titles, because indexOf returns -1 for a
        // missing one and setSpan rejects a negative start.
        val sp = SpannableString(tv_privacy.text.toString())
        sp.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The URL is the web.host setting, with a fallback host passed in, plus a fixed
                // path.
                startActivity(RemoteUrlActivity.createIntent(this@AboutLingodeerActivity, AppSettings.get("web.host", "https://www.wordfawn.example") + "/terms-conditions-html-special-cn", "用户协议"))
            }
        }, sp.indexOf("《用户协议》"), sp.indexOf("《用户协议》") + "《用户协议》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(RemoteUrlActivity.createIntent(this@AboutLingodeerActivity, AppSettings.get("web.host", "https://www.wordfawn.example") + "/privacypolicy-html-special-cn", "隐私政策"))
            }
        }, sp.indexOf("《隐私政策》"), sp.indexOf("《隐私政策》") + "《隐私政策》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_privacy.text = sp
        // Without LinkMovementMethod, the TextView does not pass taps on to the ClickableSpans.
        tv_privacy.movementMethod = LinkMovementMethod.getInstance()

        tv_version.text = "版本 " + PhoneUtil.getAppVersionName()
    }
}
