package com.ralnedex.lingoskill.ui

import android.content.ClipboardManager
import android.content.Context
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.unity.INTENTS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InfoPagesTest {

    @Test
    fun faqPageOpensTheFaqInItsWebView() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.zendeskFragment)
        val web = host.fragment.requireView().findViewById<WebView>(R.id.web_view)
        assertEquals("https://support.example/en/support/solutions/articles/61000194371-faqs",
            shadowOf(web).lastLoadedUrl)
        assertEquals(host.activity.getString(R.string.faq),
            host.fragment.requireView().findViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun aboutPageShowsVersionCopiesNamesAndOpensTermsInTheWebViewer() {
        val about = Robolectric.buildActivity(AboutLingodeerActivity::class.java).setup().get()
        assertTrue(about.findViewById<TextView>(R.id.tv_version).text.startsWith("版本 "))

        about.findViewById<android.view.View>(R.id.ll_weibo_name).performClick()
        val clip = about.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("@WordFawn-星光语言屋", clip.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(about.getString(R.string.kf5_copied), ShadowToast.getTextOfLatestToast())

        about.findViewById<android.view.View>(R.id.ll_review_us).performClick()
        assertEquals("market://details?id=${about.packageName}",
            shadowOf(about).nextStartedActivity.data.toString())

        val privacy = about.findViewById<TextView>(R.id.tv_privacy)
        val spans = (privacy.text as SpannableString).getSpans(0, privacy.text.length, ClickableSpan::class.java)
        spans[0].onClick(privacy)
        val intent = shadowOf(about).nextStartedActivity
        assertEquals(RemoteUrlActivity::class.java.name, intent.component!!.className)

        // the web viewer shows the given page under the given title
        val viewer = Robolectric.buildActivity(RemoteUrlActivity::class.java, intent).setup().get()
        assertEquals(intent.getStringExtra(INTENTS.EXTRA_STRING),
            shadowOf(viewer.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertEquals("用户协议", viewer.findViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun recommendPageOpensTheStoreListing() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.recomdLDFragment)
        host.fragment.requireView().findViewById<android.view.View>(R.id.btn_download_btm).performClick()
        assertEquals("market://details?id=com.lingodeer", shadowOf(host.activity).nextStartedActivity.data.toString())
    }
}
