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
 * Refreshes the signed-in user's membership rows from retrival_userstatus and posts whether the
 * user is a member afterwards. Signed-out users are not queried.
 */
class SubSyncService {
    private val disposable = AndroidDisposable()

    fun syncInfo(status: MutableLiveData<Boolean>) {
        val uid = MMKV.defaultMMKV().decodeString("uid", "")
        if (MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") == "unlogin_user" || uid.isNullOrEmpty()) return
        PurchaseStatusApi().getPurchaseStatus(uid)
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                val json = JSONObject(response.body ?: "")
                if (json.getInt("status") == 0) {
                    val children = json.getJSONObject("user_purchase_status")
                    for (key in children.keys()) {
                        val row = Gson().fromJson(children.getJSONObject(key).toString(), BillingStatus::class.java)
                            .apply { languageName = key }
                        BillingStatusManager.getInstance().database.daoSession.billingStatusDao.insertOrReplace(row)
                    }
                    MMKV.defaultMMKV().encode("hasSyncSubInfo", true)
                    status.postValue(BillingStatusManager.getInstance().isMember)
                }
            }, Throwable::printStackTrace)
            .addTo(disposable)
    }

    fun destroy() {
        disposable.dispose()
    }
}
