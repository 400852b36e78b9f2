/*
 * Drives the billing page inside LoginTestHost while StandInBillingClient answers the purchase
 * flows, and checks that BillingStatusManager reports a member only after an OK answer carrying a
 * purchase signed by the key published through the play.pubkey system property. Every test starts
 * unpaid: setup publishes the public half of a fresh RSA key pair, writes the course, the
 * debug-purchase flag and the signed-out account type to MMKV, and empties the stored statuses.
 * Teardown drops any scripted answer and removes the property. Each test first calls openBilling,
 * which returns once the lifetime price is shown, then scripts an answer built by purchase and
 * clicks a product.
 */
package com.ralnedex.lingoskill.billing

import android.util.Base64
import android.view.View
import android.widget.TextView
import app.billing.purchase.BillingStatusManager
import cn.lingodeer.plus.R
import com.android.billingclient.api.BillingClient.BillingResponse
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.StandInBillingClient
import com.ralnedex.lingoskill.ui.LoginTestHost
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Signature

/** J31: the Play billing page against the Play Billing stand-in, with the purchase signature check. */
@RunWith(RobolectricTestRunner::class)
class PlayPurchaseTest {
    /**
     * JUnit creates a new instance for each test method, so every test signs with and publishes a
     * key of its own.
     */
    private val playKey: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()

    @Before
    fun unpaid() {
        // The public key goes out as Base64 of its X.509 encoding with no line breaks, and
        // purchases signed with playKey's private half match it.
        System.setProperty("play.pubkey", Base64.encodeToString(playKey.public.encoded, Base64.NO_WRAP))
        MMKV.defaultMMKV().encode("keyLanguage", 1L)
        MMKV.defaultMMKV().encode("is_debug_purchase", false)
        MMKV.defaultMMKV().encode("accountType", "unlogin_user")
        // Empties the stored statuses, so isMember starts false whatever an earlier test recorded.
        BillingStatusManager.getInstance().clearAll()
    }

    @After
    fun reset() {
        // Clears any answer queued with answerFlowsWith, so a later test never sees an earlier
        // test's scripted result.
        StandInBillingClient.reset()
        System.clearProperty("play.pubkey")
    }

    private fun openBilling(): LoginTestHost {
        // Starts on helpBuyFragment, so a finished purchase that closes the billing page lands
        // back there, which signedPaidPurchaseMakesTheUserAMember waits for.
        val host = LoginTestHost(R.xml.nav_graph, R.id.helpBuyFragment)
        host.nav.navigate(R.id.action_global_billingFragment)
        host.idle()
        val view = host.fragment.requireView()
        // The lifetime price is filled in asynchronously; waiting for it keeps the price checks
        // and clicks after the product list is on screen.
        host.waitUntil { view.findViewById<TextView>(R.id.tv_price_life).text.isNotEmpty() }
        return host
    }

    private fun purchase(sku: String, key: KeyPair): Purchase {
        // autoRenewing is true only for SKUs containing month, so lifetime_membership_sd5 gets
        // false.
        val json = JSONObject().put("orderId", "GPA.1").put("packageName", "com.example.app").put("productId", sku)
            .put("purchaseTime", System.currentTimeMillis()).put("purchaseToken", "token-1")
            .put("autoRenewing", sku.contains("month")).toString()
        // SHA1withRSA over the exact JSON bytes; signing with any key other than playKey gives a
        // signature that does not verify against the published key.
        val signer = Signature.getInstance("SHA1withRSA").apply { initSign(key.private); update(json.toByteArray()) }
        return Purchase(json, Base64.encodeToString(signer.sign(), Base64.NO_WRAP))
    }

    @Test
    fun pageListsProductsAndTheFlowAnswersNotPaid() {
        val host = openBilling()
        val view = host.fragment.requireView()
        assertEquals("US$9.99", view.findViewById<TextView>(R.id.tv_price_1).text.toString())
        assertEquals("US$59.99", view.findViewById<TextView>(R.id.tv_price_3).text.toString())
        assertEquals("US$119.99", view.findViewById<TextView>(R.id.tv_price_life).text.toString())
        // No answer is scripted here, so the flow ends without a purchase: the user stays unpaid
        // and the page stays open.
        view.findViewById<View>(R.id.fl_sub_1).performClick()
        host.idle()
        assertFalse(BillingStatusManager.getInstance().isMember)
        assertEquals(R.id.billingFragment, host.nav.currentDestination!!.id)
    }

    @Test
    fun errorAndAlreadyOwnedAnswersLeaveTheUserUnpaid() {
        val host = openBilling()
        // All three codes must leave membership untouched, ITEM_ALREADY_OWNED included; each round
        // reuses the same open page.
        for (code in listOf(BillingResponse.ERROR, BillingResponse.ITEM_ALREADY_OWNED, BillingResponse.USER_CANCELED)) {
            StandInBillingClient.answerFlowsWith(code, null)
            host.fragment.requireView().findViewById<View>(R.id.ll_life_time).performClick()
            host.idle()
            assertFalse(BillingStatusManager.getInstance().isMember)
        }
    }

    @Test
    fun purchaseWithBadSignatureIsSkipped() {
        // A second key pair whose private half signs the purchase, so its signature cannot match
        // playKey's public half.
        val other = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        val host = openBilling()
        StandInBillingClient.answerFlowsWith(BillingResponse.OK, listOf(purchase("lifetime_membership_sd5", other)))
        host.fragment.requireView().findViewById<View>(R.id.ll_life_time).performClick()
        host.idle()
        // The SKU bought is lifetime_membership_sd5, but the row is looked up as
        // lifetime_membership, the key the signed case below finds it under.
        assertNull(BillingStatusManager.getInstance().getStatus("lifetime_membership"))
        assertFalse(BillingStatusManager.getInstance().isMember)
    }

    @Test
    fun signedPaidPurchaseMakesTheUserAMember() {
        val host = openBilling()
        StandInBillingClient.answerFlowsWith(BillingResponse.OK, listOf(purchase("lifetime_membership_sd5", playKey)))
        host.fragment.requireView().findViewById<View>(R.id.ll_life_time).performClick()
        // recorded locally, posted to purchase_gp_deepbuy, then the page closes
        host.waitUntil { host.nav.currentDestination!!.id == R.id.helpBuyFragment }
        // from_type Local marks a row written on this device from the purchase; rows taken from
        // the server in SubSyncTest carry server instead.
        assertEquals("Local", BillingStatusManager.getInstance().getStatus("lifetime_membership")!!.from_type)
        assertTrue(BillingStatusManager.getInstance().isMember)
    }
}
