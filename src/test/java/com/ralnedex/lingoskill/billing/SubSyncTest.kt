package com.ralnedex.lingoskill.billing

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.billing.purchase.BillingStatusManager
import com.ralnedex.lingoskill.`object`.BillingStatus
import com.ralnedex.lingoskill.unity.SubSyncService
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

    @Test
    fun syncReplacesLocalRowsWithTheServersForUnpaidAccount() {
        val account = StandInServer.start().addAccount("sync@example.test", "secret1", "Sync")
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("uid", account.uid)
        mmkv.encode("accountType", "email")
        mmkv.encode("keyLanguage", 1L)
        mmkv.encode("is_debug_purchase", false)
        mmkv.encode("hasSyncSubInfo", false)
        val manager = BillingStatusManager.getInstance()
        manager.clearAll()
        manager.database.daoSession.billingStatusDao.insertOrReplace(
            BillingStatus("basic_member", "basic_member", "", (System.currentTimeMillis() / 1000 + 3600).toString(), "stale")
        )
        assertTrue(manager.isMember)

        val status = MutableLiveData<Boolean>()
        SubSyncService().syncInfo(status)
        val end = System.currentTimeMillis() + 10_000
        while (status.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(false, status.value)
        assertNull(manager.getStatus("basic_member"))
        assertFalse(manager.isMember)
        assertTrue(mmkv.decodeBool("hasSyncSubInfo", false))
    }
}
