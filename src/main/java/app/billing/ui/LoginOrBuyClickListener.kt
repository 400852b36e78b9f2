/*
 * Handles a tap on a subscription plan card. If the ArgHelper accountType check matches, it
 * navigates to login, shows a log-in-first toast and stops. Otherwise it starts a WeChat purchase
 * through SubscriptionUpFragment.startPurchase, using the productId of the PriceConsumer that
 * attached it.
 */
package app.billing.ui

import android.view.View
import android.widget.Toast
import androidx.navigation.Navigation
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.unity.ArgHelper

internal class LoginOrBuyClickListener(private val owner: PriceConsumer) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (ArgHelper.matches("accountType", "unlogin_user", "unlogin_user")) {
            val nav = Navigation.findNavController(owner.fragment.requireView())
            nav.navigate(R.id.action_global_loginFragment, null)
            Toast.makeText(owner.fragment.requireContext(), "请登录后购买哦！", Toast.LENGTH_SHORT).show()
            return
        }
        SubscriptionUpFragment.startPurchase(owner.fragment, owner.productId)
    }
}
