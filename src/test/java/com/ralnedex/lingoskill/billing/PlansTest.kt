/*
 * Opens the subscription host, signed in or not, waits for the server's prices on the pages, then
 * follows a plan click through preorder, the deer_sign check and the stored wx_order_id. openPlans
 * first resets membership and the stored order, so an order id that appears later belongs to the
 * current click. The tests then check the tab texts, the prices, the server-side product of an
 * order, or that a mismatched sign keeps no order.
 */
package com.ralnedex.lingoskill.billing

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.billing.purchase.BillingStatusManager
import cn.lingodeer.plus.R
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import cn.lingodeer.plus.wxapi.WXPayEntryActivity
import com.ralnedex.lingoskill.ui.LoginTestHost
import com.ralnedex.lingoskill.unity.BillingItemUtil
import com.ralnedex.lingoskill.ui.answerAsWeChat
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.BillingEndpoints
import standin.StandInServer

/** J29: the plans host, prices from retrival_product, a plan pre-ordered and its deer_sign checked. */
@RunWith(RobolectricTestRunner::class)
class PlansTest {
    /**
     * Set by openPlans; each test reads it only after calling that.
     */
    private lateinit var host: LoginTestHost

    private fun openPlans(signedIn: Boolean): Fragment {
        val server = StandInServer.start()
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("keyLanguage", 1L)
        mmkv.encode("is_debug_purchase", false)
        BillingStatusManager.getInstance().clearAll()
        // Cleared so that waiting for a non-empty order id detects only a new order.
        mmkv.encode("wx_order_id", "")
        if (signedIn) {
            // Reuses the account if an earlier test already added it to the running server.
            val account = server.account("plans@example.test")
                ?: server.addAccount("plans@example.test", "secret1", "Plans")
            mmkv.encode("uid", account.uid)
            mmkv.encode("accountType", "email")
        } else {
            mmkv.encode("accountType", "unlogin_user")
        }
        host = LoginTestHost(R.xml.nav_graph, R.id.allSubscriptionFragment)
        val pager = host.fragment.requireView().findViewById<ViewPager>(R.id.view_pager)
        // Selects the second tab; the page wanted below is then looked up among the host's child
        // fragments.
        pager.currentItem = 1
        host.idle()
        // Found by its simple class name, so the lookup does not depend on the order of the
        // pager's children.
        val page = host.fragment.childFragmentManager.fragments.first { it.javaClass.simpleName == "SubscriptionUpFragment" }
        // each plan card takes its click once its own price has arrived
        val prices = listOf(R.id.tv_price_1, R.id.tv_price_2, R.id.tv_price_3).map { page.requireView().findViewById<TextView>(it) }
        host.waitUntil { prices.all { it.text.isNotEmpty() } }
        return page
    }

    /**
     * After every test the BillingEndpoints handlers are registered on the server again, since
     * wrongDeerSignIsRefused replaces prebuy_app_wx with its own handler.
     */
    @After
    fun restore() = BillingEndpoints.register(StandInServer.start())

    @Test
    fun plansShowPricesAndPreorderPassesTheSignCheck() {
        val page = openPlans(signedIn = true)
        val tabs = host.fragment.requireView().findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(host.activity.getString(R.string.japanese_pass), tabs.getTabAt(0)!!.text)
        assertEquals(host.activity.getString(R.string.multilingual_pass), tabs.getTabAt(1)!!.text)
        // the course pass page shows the reply's display price
        val coursePage = host.fragment.childFragmentManager.fragments.first { it.javaClass.simpleName == "PurchaseSubscriptionFragment" }
        host.waitUntil { coursePage.requireView().findViewById<TextView>(R.id.tv_price_3).text.isNotEmpty() }
        assertEquals("¥68", coursePage.requireView().findViewById<TextView>(R.id.tv_price_1).text.toString())
        val view = page.requireView()
        assertEquals("¥68", view.findViewById<TextView>(R.id.tv_price_1).text.toString())
        assertEquals("¥198", view.findViewById<TextView>(R.id.tv_price_3).text.toString())
        assertEquals("立省50%", view.findViewById<TextView>(R.id.save_percent).text.toString())
        host.waitUntil { view.findViewById<TextView>(R.id.tv_price_life).text.isNotEmpty() }
        assertEquals("¥398", view.findViewById<TextView>(R.id.tv_price_life).text.toString())

        view.findViewById<View>(R.id.fl_sub_1).performClick()
        // The reply's deer_sign matched, so the order was kept and WeChat pay was asked (not installed here).
        host.waitUntil { MMKV.defaultMMKV().decodeString("wx_order_id", "")!!.isNotEmpty() }
        assertTrue(MMKV.defaultMMKV().decodeString("wx_order_id", "")!!.startsWith("SO"))
        // WeChat is not installed, so the pay request goes nowhere; the wait dialog is closed and the user stays unpaid
        host.waitUntil { !ShadowDialog.getLatestDialog().isShowing }
        // WeChat answers "cancelled"; the order is checked with the server, which says not paid
        answerAsWeChat(PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL }, WXPayEntryActivity::class.java)
        host.waitUntil { ShadowToast.getTextOfLatestToast() == host.activity.getString(R.string.help_buy_unpaid) }
        // A cancelled payment leaves the user without membership.
        assertFalse(BillingStatusManager.getInstance().isMember)
    }

    @Test
    fun courseCardOrdersItsProduct() {
        openPlans(signedIn = true)
        val coursePage = host.fragment.childFragmentManager.fragments.first { it.javaClass.simpleName == "PurchaseSubscriptionFragment" }.requireView()
        host.waitUntil { coursePage.findViewById<TextView>(R.id.tv_price_2).text.isNotEmpty() }
        coursePage.findViewById<View>(R.id.fl_sub_2).performClick()
        // the signed reply's order is kept for WXPayEntryActivity, and the server holds it for the 6-month course pass
        host.waitUntil { MMKV.defaultMMKV().decodeString("wx_order_id", "")!!.isNotEmpty() }
        // Index 1 of getLanguageSubItems is the product that the second course card orders.
        assertEquals(BillingItemUtil.getLanguageSubItems()[1], BillingEndpoints.productOf(MMKV.defaultMMKV().decodeString("wx_order_id", "")))
        host.waitUntil { !ShadowDialog.getLatestDialog().isShowing }
    }

    @Test
    fun wrongDeerSignIsRefused() {
        // Set inside the handler, so the test can wait until the preorder request has come in.
        var asked = false
        StandInServer.start().on("prebuy_app_wx") { _, _ ->
            asked = true
            StandInServer.ok().apply {
                // Every field the reply reads is present, so only the sign can make the reply
                // fail.
                listOf("result_code", "orderid", "servertime", "error", "noncestr").forEach { addProperty(it, "x") }
                addProperty("wxdata", JsonObject().toString())
                // A fixed sign that does not match the fields above.
                addProperty("deer_sign", "0123456789ABCDEF0123456789ABCDEF")
            }
        }
        val page = openPlans(signedIn = true)
        page.requireView().findViewById<View>(R.id.fl_sub_2).performClick()
        host.waitUntil { asked }
        // Sleeps and idles the looper so the refused reply has been handled before the check.
        Thread.sleep(300)
        host.idle()
        // No order id was kept, which means the reply was refused.
        assertEquals("", MMKV.defaultMMKV().decodeString("wx_order_id", ""))
    }
}
