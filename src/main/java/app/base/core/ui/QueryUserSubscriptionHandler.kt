package app.base.core.ui

import androidx.navigation.Navigation
import com.ralnedex.lingoskill.http.`object`.LingoResponse
import com.ralnedex.lingoskill.ui.BillingFragment
import com.ralnedex.lingoskill.unity.SubSyncService
import io.reactivex.functions.Consumer
import org.json.JSONObject

/**
 * The retrival_userstatus reply after a Play purchase of a signed-in user: the server's entitlements
 * are stored, then the billing page closes.
 */
class QueryUserSubscriptionHandler(private val fragment: BillingFragment) : Consumer<LingoResponse> {
    override fun accept(t: LingoResponse) {
        val jsonObject = JSONObject(t.body)
        if (jsonObject.getInt("status") == 0) {
            SubSyncService.saveStatus(jsonObject.getJSONObject("user_purchase_status"))
            BillingFragment.dismissLoadingDialog(fragment)
            fragment.view?.let {
                Navigation.findNavController(it).navigateUp()
            }
        }
    }
}
