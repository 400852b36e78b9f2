/*
 * Checks the paywall reached through the global billing-intro action, and the
 * BillingStatusManager.isMember rules behind it. Each test starts from the unpaid state set in
 * @Before: course 1, debug switch off and no billing rows. It then adds BillingStatus rows through
 * row and reads either the navigation destination or isMember.
 */
package com.ralnedex.lingoskill.billing

import android.widget.TextView
import app.billing.purchase.BillingStatusManager
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.BillingStatus
import com.ralnedex.lingoskill.ui.LoginTestHost
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J28: the paywall, and the membership rules it rests on. */
@RunWith(RobolectricTestRunner::class)
class BillingIntroTest {
    /**
     * Read at each use, so every call goes to the current singleton.
     */
    private val manager get() = BillingStatusManager.getInstance()

    @Before
    fun unpaid() {
        MMKV.defaultMMKV().encode("keyLanguage", 1L)
        MMKV.defaultMMKV().encode("is_debug_purchase", false)
        manager.clearAll()
    }

    /**
     * The product name fills the first two fields. The expiry is stored as text, in seconds or in
     * milliseconds depending on the case tested.
     */
    private fun row(name: String, expiry: Long) = manager.database.daoSession.billingStatusDao.insertOrReplace(
        BillingStatus(name, name, "", expiry.toString(), "test")
    )

    private fun openFromLockedLevel(): LoginTestHost {
        val host = LoginTestHost(R.xml.nav_graph, R.id.helpBuyFragment)
        // The action every game index takes for a level a non-member may not play
        host.nav.navigate(R.id.action_global_billingIntroFragment)
        host.idle()
        return host
    }

    @Test
    fun offerShowsForNonMemberAndLeadsToPlans() {
        val host = openFromLockedLevel()
        assertEquals(R.id.billingIntroFragment, host.nav.currentDestination!!.id)
        val view = host.fragment.requireView()
        assertEquals(host.activity.getString(R.string.japanese_pass), view.findViewById<TextView>(R.id.tv_lan_pass).text)
        // No '%s' left means the title's format argument was filled in.
        assertFalse(view.findViewById<TextView>(R.id.tv_title_1).text.contains("%s"))
        // With keyLanguage 1, the course name '日语' appears in the second reason's subtitle.
        assertTrue(view.findViewById<TextView>(R.id.tv_why_title_sub_2).text.contains("日语"))
        view.findViewById<TextView>(R.id.btn_btm).performClick()
        host.idle()
        assertEquals(R.id.allSubscriptionFragment, host.nav.currentDestination!!.id)
    }

    @Test
    fun memberIsSentBack() {
        row("lifetime_membership", System.currentTimeMillis() / 1000 + 3600)
        val host = openFromLockedLevel()
        // A member who reaches the paywall is navigated back, so the host is on helpBuyFragment
        // again.
        assertEquals(R.id.helpBuyFragment, host.nav.currentDestination!!.id)
    }

    @Test
    fun membershipRules() {
        val nowSeconds = System.currentTimeMillis() / 1000
        assertFalse(manager.isMember)
        // server rows hold seconds
        row("basic_member", nowSeconds - 60)
        assertFalse(manager.isMember)
        row("basic_member", nowSeconds + 60)
        assertTrue(manager.isMember)
        manager.clearAll()
        // a local Play record holds milliseconds, which still reads as unexpired
        row("basic_member_lifetime", System.currentTimeMillis())
        assertTrue(manager.isMember)
        manager.clearAll()
        // a course pass counts for its own course only
        row("jp", nowSeconds + 60)
        assertTrue(manager.isMember)
        MMKV.defaultMMKV().encode("keyLanguage", 2L)
        // Switching keyLanguage to 2 makes the same 'jp' row stop counting.
        assertFalse(manager.isMember)
        manager.clearAll()
        // the hidden debug switch
        MMKV.defaultMMKV().encode("is_debug_purchase", true)
        assertTrue(manager.isMember)
    }
}
