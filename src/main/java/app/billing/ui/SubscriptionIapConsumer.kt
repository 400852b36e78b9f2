package app.billing.ui

import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.http.`object`.LingoResponse
import com.ralnedex.lingoskill.unity.ArgHelper
import com.ralnedex.lingoskill.unity.PhoneUtil
import io.reactivex.functions.Consumer
import org.json.JSONObject

/**
 * The retrival_product reply for the lifetime product: its price goes on the lifetime card, and a tap
 * on the card buys it.
 */
internal class SubscriptionIapConsumer(val fragment: SubscriptionUpFragment, val productId: String) : Consumer<Any> {
    override fun accept(it: Any) {
        val jsonData = JSONObject((it as LingoResponse).body)
        if (jsonData.getInt("status") != 0) return
        val view = fragment.view ?: return
        view.findViewById<TextView>(R.id.tv_price_life).text = StringBuilder().append('¥').append(
                PhoneUtil.subZeroAndDot((jsonData.getInt("curPrice") / 100f).toString())
        ).toString()
        view.findViewById<View>(R.id.ll_life_time).setOnClickListener {
            // Signed-out users sign in first, as on the plan cards.
            if (ArgHelper.matches("accountType", "unlogin_user", "unlogin_user")) {
                Navigation.findNavController(fragment.requireView()).navigate(R.id.action_global_loginFragment, null)
            } else {
                SubscriptionUpFragment.startPurchase(fragment, productId)
            }
        }
    }
}
