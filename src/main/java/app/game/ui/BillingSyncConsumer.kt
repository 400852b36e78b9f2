/*
 * Handles the reply to a subscription sync. On status 0 it sets hasSyncSubInfo in MMKV. For an
 * account that is not logged in, it stores each entry of user_purchase_status as a BillingStatus
 * row, closes the loading dialog and navigates up. For a logged-in account it queries the
 * subscription instead. A non-zero status does nothing.
 */
package app.game.ui

import androidx.navigation.Navigation
import app.billing.purchase.BillingStatusManager
import com.google.gson.Gson
import com.ralnedex.lingoskill.http.`object`.LingoResponse
import com.ralnedex.lingoskill.`object`.BillingStatus
import com.ralnedex.lingoskill.ui.BillingFragment
import com.tencent.mmkv.MMKV
import io.reactivex.functions.Consumer
import org.json.JSONObject

class BillingSyncConsumer<T>(private val fragment: BillingFragment) : Consumer<T> {
    override fun accept(t: T) {
        val res = t as LingoResponse
        // JSONObject throws JSONException on a body that is not valid JSON, and getInt below
        // throws if "status" is missing.
        val jsonObject = JSONObject(res.body)
        jsonObject.toString()

        if (jsonObject.getInt("status") == 0) {
            MMKV.defaultMMKV().encode("hasSyncSubInfo", true)
            // A missing accountType defaults to "unlogin_user", so a user who has never logged in
            // takes this branch.
            if (MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") == "unlogin_user") {
                val jsonChildren = jsonObject.getJSONObject("user_purchase_status")
                // Each key is copied into languageName. insertOrReplace replaces a row with the
                // same primary key, so a repeated sync does not add duplicates.
                for (item in jsonChildren.keys()) {
                    item?.let {
                        val status = Gson().fromJson(
                            jsonChildren.getJSONObject(it).toString(),
                            BillingStatus::class.java
                        ).apply {
                            languageName = it
                        }
                        BillingStatusManager.getInstance().database.daoSession.billingStatusDao.insertOrReplace(
                            status
                        )
                    }
                }
                BillingFragment.dismissLoadingDialog(fragment)
                // view is null once the fragment's view is gone; navigation is then skipped.
                fragment.view?.let {
                    Navigation.findNavController(it).navigateUp()
                }
            } else {
                BillingFragment.queryUserSubscription(fragment)
            }
        }
    }
}
