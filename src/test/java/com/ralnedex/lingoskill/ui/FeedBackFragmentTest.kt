package com.ralnedex.lingoskill.ui

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import cn.lingodeer.plus.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.ProfileEndpoints

@RunWith(RobolectricTestRunner::class)
class FeedBackFragmentTest {

    private fun openForm(): LoginTestHost {
        MMKV.defaultMMKV().encode("keyLanguage", 3L)
        val host = LoginTestHost(R.xml.nav_graph, R.id.zendeskFragment)
        // Navigating from the zendesk screen gives the form a screen to pop back to once sending
        // succeeds.
        host.nav.navigate(R.id.action_global_feedBackFragment)
        host.idle()
        return host
    }

    private fun send(host: LoginTestHost, email: String, text: String) {
        val view = host.fragment.requireView()
        view.findViewById<AppCompatEditText>(R.id.edt_email).setText(email)
        view.findViewById<AppCompatEditText>(R.id.edt_content).setText(text)
        // performIdentifierAction runs the toolbar item's handler as a tap on it would.
        view.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.item_feedback, 0)
    }

    @Test
    fun feedbackIsPostedAndTheFormCloses() {
        val host = openForm()
        val before = ProfileEndpoints.feedback.size
        send(host, "me@example.test", "The verb game froze")
        host.waitUntil { host.nav.currentDestination!!.id == R.id.zendeskFragment }
        assertEquals(host.activity.getString(R.string.success), ShadowToast.getTextOfLatestToast())
        val sent = ProfileEndpoints.feedback[before]
        assertEquals("me@example.test", sent["email"].asString)
        // The sent text starts with what was typed, followed by a blank line and an appended
        // suffix.
        assertTrue(sent["feedbcak"].asString.startsWith("The verb game froze\n\n(English-English:"))
    }

    @Test
    fun blankTextIsRefusedAndNoMailAddressSendsNothing() {
        val host = openForm()
        val before = ProfileEndpoints.feedback.size
        send(host, "me@example.test", "   ")
        assertEquals(host.activity.getString(R.string.content_could_not_be_null), ShadowToast.getTextOfLatestToast())
        send(host, "", "Some text")
        host.idle()
        // Only the blank-text toast was shown: the send with an empty email shows no toast, does
        // not navigate and posts nothing.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(R.id.feedBackFragment, host.nav.currentDestination!!.id)
        assertEquals(before, ProfileEndpoints.feedback.size)
    }
}
