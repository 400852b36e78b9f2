/*
 * Signs in a StandInServer account by writing uid and accountType to MMKV, then opens the plans
 * host. It follows the help-buy link and orders the first of four products, then waits for the
 * unpaid state and checks the QR bitmap.
 */
package com.ralnedex.lingoskill.billing

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.ui.LoginTestHost
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** J30: a product is pre-ordered for scan-to-pay, its QR code shown and the unpaid order polled. */
@RunWith(RobolectricTestRunner::class)
class HelpBuyTest {

    @Test
    fun preorderShowsQrCodeAndUnpaidState() {
        val account = StandInServer.start().addAccount("helpbuy@example.test", "secret1", "Help")
        MMKV.defaultMMKV().encode("uid", account.uid)
        MMKV.defaultMMKV().encode("accountType", "email")
        MMKV.defaultMMKV().encode("keyLanguage", 1L)
        val host = LoginTestHost(R.xml.nav_graph, R.id.allSubscriptionFragment)
        // The plans page's "help buy" link
        host.fragment.childFragmentManager.fragments[0].requireView().findViewById<TextView>(R.id.tv_help_buy_title).performClick()
        host.idle()
        val view = host.fragment.requireView()
        val rows = view.findViewById<LinearLayout>(R.id.ll_help_buy_items)
        assertEquals(4, rows.childCount)
        rows.getChildAt(0).performClick()
        val state = view.findViewById<TextView>(R.id.tv_pay_state)
        // The unpaid text appears only after the preorder reply arrives, so the test waits for it
        // instead of reading it once.
        host.waitUntil { state.text == host.activity.getString(R.string.help_buy_unpaid) }
        val qr = (view.findViewById<ImageView>(R.id.iv_qr_code).drawable as BitmapDrawable).bitmap
        assertEquals(360, qr.width)
    }
}
