/*
 * Checks SubSyncService.syncInfo against StandInServer: after a sync the local BillingStatus rows
 * are the ones the server sent, and the Boolean posted to the LiveData says whether the user is
 * paid for the current course. signIn registers a server account, writes its uid and flags to
 * MMKV, sets hasSyncSubInfo to false and clears the local rows. sync then polls the LiveData while
 * draining the main looper, since the result reaches it through the main thread.
 */
package com.ralnedex.lingoskill.billing

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.billing.purchase.BillingStatusManager
import com.ralnedex.lingoskill.`object`.BillingStatus
import com.ralnedex.lingoskill.unity.SubSyncService
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** J32: membership sync replaces the local rows with the server's; an unpaid account stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class SubSyncTest {

    private val manager get() = BillingStatusManager.getInstance()

    private fun signIn(email: String): StandInServer.Account {
        val account = StandInServer.start().addAccount(email, "secret1", "Sync")
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("uid", account.uid)
        mmkv.encode("accountType", "email")
        mmkv.encode("keyLanguage", 1L)
        mmkv.encode("is_debug_purchase", false)
        // Starts false so the first test can see syncInfo set it to true.
        mmkv.encode("hasSyncSubInfo", false)
        manager.clearAll()
        return account
    }

    private fun sync(): Boolean? {
        val status = MutableLiveData<Boolean>()
        SubSyncService().syncInfo(status)
        // Gives up after ten seconds and returns null, which fails the callers'
        // assertEquals(false, ...) instead of hanging the run.
        val end = System.currentTimeMillis() + 10_000
        while (status.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // Runs work queued on the main thread; without it a value posted there would never
            // reach status.value.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return status.value
    }

    @Test
    fun syncReplacesLocalRowsWithTheServersForUnpaidAccount() {
        signIn("sync@example.test")
        val mmkv = MMKV.defaultMMKV()
        manager.database.daoSession.billingStatusDao.insertOrReplace(
            BillingStatus("basic_member", "basic_member", "", (System.currentTimeMillis() / 1000 + 3600).toString(), "stale")
        )
        assertTrue(manager.isMember)

        // The server holds no rows for this account, so the sync removes the stale local row and
        // reports unpaid.
        assertEquals(false, sync())
        assertNull(manager.getStatus("basic_member"))
        assertFalse(manager.isMember)
        assertTrue(mmkv.decodeBool("hasSyncSubInfo", false))
    }

    @Test
    fun serverRowsHoldSecondsAndOnlyAnUnexpiredRowOfThisCourseCounts() {
        val account = signIn("rows@example.test")
        // now is in seconds, so now - 3600 is an hour past and now + 3600 an hour ahead.
        val now = System.currentTimeMillis() / 1000
        fun row(expiry: Long) = JsonObject().apply {
            addProperty("productid", "p"); addProperty("expired_date_str", ""); addProperty("expired_date_ms", expiry.toString()); addProperty("from_type", "server")
        }
        StandInServer.start().on("retrival_userstatus") { req, _ ->
            val rows = JsonObject()
            // Rows go only to this account's uid; any other request gets an empty
            // user_purchase_status.
            if (req["uid"].asString == account.uid) {
                rows.add("basic_member", row(now - 3600))
                rows.add("kr", row(now + 3600))
            }
            StandInServer.ok().apply { add("user_purchase_status", rows) }
        }
        // an expired membership and another course's pass: unpaid for this course
        assertEquals(false, sync())
        assertEquals("server", manager.getStatus("basic_member")!!.from_type)
        // The kr row is stored exactly as sent, yet it does not make the user a member of course
        // 1.
        assertEquals((now + 3600).toString(), manager.getStatus("kr")!!.expired_date_ms)
        assertFalse(manager.isMember)
    }
}
