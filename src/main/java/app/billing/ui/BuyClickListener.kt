/*
 * Handles a buy tap for a HelpBuyFragment item. If the ArgHelper accountType check matches, it
 * opens the login screen, shows a log-in-first toast and stops. Otherwise it asks
 * HelpBuyFragment.requestPreBuy to start the purchase with the owner's product id, name and
 * channel.
 */
package app.billing.ui

import android.view.View
import android.widget.Toast
import androidx.navigation.Navigation
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.billing.HelpBuyFragment
import com.ralnedex.lingoskill.unity.ArgHelper

internal class BuyClickListener(private val owner: HelpBuyFragment.ItemOwner) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (ArgHelper.matches("accountType", "unlogin_user", "unlogin_user")) {
            val nav = Navigation.findNavController(owner.fragment.requireView())
            nav.navigate(R.id.action_global_loginFragment, null)
            Toast.makeText(owner.fragment.requireContext(), "请登录后购买哦！", Toast.LENGTH_SHORT).show()
            return
        }
        HelpBuyFragment.requestPreBuy(
                owner.fragment,
                owner.productId, owner.productName, owner.channel
        )
    }
}
