/*
 * syncInfo posts membership to the given LiveData. A signed-out user gets the local answer at
 * once; anyone else waits for the server request, which runs on the io scheduler. A failed request
 * is only printed, so nothing is posted then. The subscription is kept in disposables, and destroy
 * must be called when the owner ends so that a late reply is dropped.
 */
package com.ralnedex.lingoskill.unity

import androidx.lifecycle.MutableLiveData
import app.billing.purchase.BillingStatusManager
import app.http.api.PurchaseStatusApi
import com.google.gson.Gson
import com.ralnedex.lingoskill.`object`.BillingStatus
import com.tencent.mmkv.MMKV
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * Membership sync: the signed-in user's entitlements on the server replace the local BillingStatus rows,
 * then whether the user is a member is posted.
 */
class SubSyncService {
    private val disposables = AndroidDisposable()

    fun syncInfo(syncStatus: MutableLiveData<Boolean>) {
        if (MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") == "unlogin_user") {
            syncStatus.postValue(BillingStatusManager.getInstance().isMember)
            return
        }
        PurchaseStatusApi().getPurchaseStatus(MMKV.defaultMMKV().decodeString("uid", null))
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                val json = JSONObject(response.body)
                // Any other status keeps the local rows and posts the membership they give.
                if (json.getInt("status") == 0) {
                    // The rows are cleared first so that an entitlement missing from the reply
                    // does not survive the sync.
                    BillingStatusManager.getInstance().clearAll()
                    saveStatus(json.getJSONObject("user_purchase_status"))
                    MMKV.defaultMMKV().encode("hasSyncSubInfo", true)
                }
                syncStatus.postValue(BillingStatusManager.getInstance().isMember)
            }, Throwable::printStackTrace)
            .addTo(disposables)
    }

    fun destroy() {
        disposables.dispose()
    }

    companion object {
        /** One BillingStatus row per key of the server's user_purchase_status, named by the key. */
        @JvmStatic
        fun saveStatus(userPurchaseStatus: JSONObject) {
            for (key in userPurchaseStatus.keys()) {
                // Each value object is parsed into a BillingStatus, and its languageName is then
                // set to the key, whatever the value holds.
                val status = Gson().fromJson(userPurchaseStatus.getJSONObject(key).toString(), BillingStatus::class.java)
                status.languageName = key
                BillingStatusManager.getInstance().database.daoSession.billingStatusDao.insertOrReplace(status)
            }
        }
    }
}
