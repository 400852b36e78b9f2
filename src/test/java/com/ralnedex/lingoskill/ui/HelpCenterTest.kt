/*
 * Drives the help centre under Robolectric with a signed-in email account stored in MMKV. The
 * index lists its forums as chips, searches articles and opens one, and still shows when a forum
 * has no articles. The FAQ button leads to a feedback form that sends a ticket with a picture.
 * Results are read from the host activity's started intents and from HttpManager's list of
 * tickets. Each wait polls until the asynchronous loads have landed in the views.
 */
package com.ralnedex.lingoskill.ui

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.lingodeer.plus.R
import com.google.android.flexbox.FlexboxLayout
import com.kf5.sdk.helpcenter.entity.HelpCenterItem
import com.kf5.sdk.helpcenter.ui.HelpCenterTypeDetailsActivity
import com.kf5.sdk.system.http.HttpManager
import com.ralnedex.lingoskill.kefu.ui.KfFeedBackActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HelpCenterTest {

    /**
     * Stores course 3, an email account, a uid and a nickname. The ticket test later finds this
     * uid in the ticket's custom fields.
     */
    @Before
    fun signedIn() {
        MMKV.defaultMMKV().encode("keyLanguage", 3L)
        MMKV.defaultMMKV().encode("accountType", "email")
        MMKV.defaultMMKV().encode("uid", "100042")
        MMKV.defaultMMKV().encode("nickName", "Deer")
    }

    @Test
    fun helpCentreListsForumsSearchesAndOpensAnArticle() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.kfIndexFragment)
        val view = host.fragment.requireView()
        val result = view.findViewById<RecyclerView>(R.id.recycler_view_result)
        // Waits until both rows are bound and laid out as children, not only counted by the
        // adapter.
        host.waitUntil { (result.adapter?.itemCount ?: 0) == 2 && result.childCount == 2 }
        // The first row is a FlexboxLayout whose children are the article chips, each a TextView.
        val chips = result.getChildAt(0) as FlexboxLayout
        assertEquals(listOf("同步进度", "修改昵称"), (0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text.toString() })
        // Clicking the second chip starts HelpCenterTypeDetailsActivity, with that article's title
        // in the title extra.
        chips.getChildAt(1).performClick()
        val article = shadowOf(host.activity).nextStartedActivity
        assertEquals(HelpCenterTypeDetailsActivity::class.java.name, article.component!!.className)
        assertEquals("如何修改昵称？", article.getStringExtra("title"))

        val query = view.findViewById<EditText>(R.id.kf5_search_content_edittext)
        query.setText("恢复")
        // An Enter key press in the search box runs the search, whose single result is then
        // checked by its title.
        query.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        val search = view.findViewById<RecyclerView>(R.id.recycler_view_search)
        host.waitUntil { search.adapter!!.itemCount == 1 && search.childCount == 1 }
        assertEquals("如何恢复购买？", search.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun aForumWithoutArticlesStillLetsTheIndexShow() {
        // Reaches the private static FORUMS list by reflection, so that one entry can be swapped
        // for a forum without articles.
        @Suppress("UNCHECKED_CAST")
        val forums = Class.forName("com.kf5.sdk.helpcenter.mvp.model.HelpCenterModel").getDeclaredField("FORUMS")
            .apply { isAccessible = true }.get(null) as MutableList<HelpCenterItem>
        // set returns the entry it replaced. The finally block puts that entry back, so the shared
        // static list is restored even if the wait fails.
        val kept = forums.set(1, HelpCenterItem(13, -1, "其他###其他", ""))
        try {
            val host = LoginTestHost(R.xml.nav_graph, R.id.kfIndexFragment)
            val result = host.fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_result)
            host.waitUntil { (result.adapter?.itemCount ?: 0) == 2 && result.childCount == 2 }
        } finally {
            forums[1] = kept
        }
    }

    @Test
    fun ticketButtonSignsIntoTheDeskThenATicketWithAPictureIsSent() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.kfIndexFragment)
        host.fragment.requireView().findViewById<View>(R.id.btn_faq).performClick()
        // The FAQ button first gets a desk token. The wait ends once a non-empty kf5Token string
        // is stored in MMKV, and idle then lets the form's intent be started.
        host.waitUntil { MMKV.defaultMMKV().decodeString("kf5Token", "").isNotEmpty() }
        host.idle()
        val intent = shadowOf(host.activity).nextStartedActivity
        assertEquals(KfFeedBackActivity::class.java.name, intent.component!!.className)

        // Builds the feedback form from the same intent the button started.
        val form = Robolectric.buildActivity(KfFeedBackActivity::class.java, intent).setup().get()
        val send = form.findViewById<Button>(R.id.btn_send)
        // Send is disabled while the content field is empty.
        assertTrue(!send.isEnabled)
        form.findViewById<EditText>(R.id.kf5_feed_back_content_et).setText("Audio does not play")
        // An 8-byte file in the cache directory serves as the picture to attach.
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "shot.png").apply { writeBytes(ByteArray(8)) }
        // the camera hands back the picture it took (request 1, the photo picker's)
        form.startActivityForResult(Intent(), 1)
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("path", picture.path))
        // With the picture added, the image strip holds two children.
        assertEquals(2, form.findViewById<FlexboxLayout>(R.id.flex_add_img).childCount)

        // The ticket count before sending, so the new ticket is found at that index.
        val before = HttpManager.getInstance().tickets.size
        send.performClick()
        // Sending ends with the form finishing.
        host.waitUntil { form.isFinishing }
        val ticket = HttpManager.getInstance().tickets[before]
        assertEquals("Audio does not play", ticket["content"])
        // The upload is recorded as the file name with an attachment- prefix.
        assertEquals("attachment-shot.png", ticket["uploads"])
        assertTrue(ticket["custom_fields"]!!.contains("100042"))
    }
}
