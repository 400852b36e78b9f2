/*
 * Checks the app's information pages under Robolectric. These are the FAQ fragment's web view and
 * title, the about activity's version, copy, review and terms links, and the main screen's header
 * logo, which opens a recommendation page with a store link. Each click is checked by what it
 * leaves behind: the web view's last loaded URL, the clipboard, the latest toast, the next started
 * activity's intent, or the navigation destination.
 */
package com.ralnedex.lingoskill.ui

import android.content.ClipboardManager
import android.os.Looper
import android.widget.ImageView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mmkv.MMKV
import standin.StandInServer
import java.net.URL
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
        // the "web.host" setting points the page at the stand-in server, which serves it
        val url = shadowOf(web).lastLoadedUrl
        // The loaded URL is the server's base URL plus the FAQ article path. Reading it back shows
        // the server serves that page.
        assertEquals(host.server.baseUrl() + "en/support/solutions/articles/61000194371-faqs", url)
        assertTrue(URL(url).readText().contains("<h1>FAQ</h1>"))
        assertEquals(host.activity.getString(R.string.faq),
            host.fragment.requireView().findViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun aboutPageShowsVersionCopiesNamesAndOpensTermsInTheWebViewer() {
        // This test builds its activities without LoginTestHost, so it starts its own server, and
        // the terms URL is compared with that server's base URL.
        val server = StandInServer.start()
        val about = Robolectric.buildActivity(AboutLingodeerActivity::class.java).setup().get()
        // the manifest's versionName
        assertEquals("版本 1.0.0", about.findViewById<TextView>(R.id.tv_version).text.toString())

        // Clicking the name row copies the name to the clipboard and shows the copied toast.
        about.findViewById<android.view.View>(R.id.ll_weibo_name).performClick()
        val clip = about.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("@WordFawn-星光语言屋", clip.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(about.getString(R.string.kf5_copied), ShadowToast.getTextOfLatestToast())

        // The review row opens a market link for the app's own package.
        about.findViewById<android.view.View>(R.id.ll_review_us).performClick()
        assertEquals("market://details?id=${about.packageName}",
            shadowOf(about).nextStartedActivity.data.toString())

        val privacy = about.findViewById<TextView>(R.id.tv_privacy)
        // The privacy text is a SpannableString. Clicking its first ClickableSpan starts
        // RemoteUrlActivity.
        val spans = (privacy.text as SpannableString).getSpans(0, privacy.text.length, ClickableSpan::class.java)
        spans[0].onClick(privacy)
        val intent = shadowOf(about).nextStartedActivity
        assertEquals(RemoteUrlActivity::class.java.name, intent.component!!.className)

        // the web viewer shows the given page under the given title
        val viewer = Robolectric.buildActivity(RemoteUrlActivity::class.java, intent).setup().get()
        // The viewer loads exactly the URL passed in EXTRA_STRING, and its toolbar shows the title
        // asserted below.
        val url = shadowOf(viewer.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        assertEquals(server.baseUrl() + "terms-conditions-html-special-cn", url)
        assertEquals(intent.getStringExtra(INTENTS.EXTRA_STRING), url)
        assertEquals("用户协议", viewer.findViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun mainHeaderLogoOpensTheRecommendPageWhichOpensTheStoreListing() {
        // Course 1 and locateLanguage 0 are stored before MainActivity starts.
        MMKV.defaultMMKV().encode("keyLanguage", 1L)
        MMKV.defaultMMKV().encode("locateLanguage", 0L)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the main looper's pending work so the list's header is bound before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The header is the item at adapter position 0.
        val header = main.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView
        // The logo's dot is visible before any click. The click navigates to the recommendation
        // page and stores hasClickMainLogo as true.
        assertEquals(android.view.View.VISIBLE, header.findViewById<ImageView>(R.id.iv_logo_point).visibility)
        header.findViewById<ImageView>(R.id.iv_logo).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.recomdLDFragment, Navigation.findNavController(main, R.id.nav_host_fragment).currentDestination!!.id)
        assertTrue(MMKV.defaultMMKV().decodeBool("hasClickMainLogo", false))

        main.findViewById<android.view.View>(R.id.btn_download_btm).performClick()
        // The recommendation page's bottom download button opens a market link for another
        // package, not this app's.
        assertEquals("market://details?id=com.lingodeer", shadowOf(main).nextStartedActivity.data.toString())
    }
}
