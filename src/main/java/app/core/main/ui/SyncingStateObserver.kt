/*
 * Observes a Boolean sync flag but ignores its value, rereading membership instead.
 */
package app.core.main.ui

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.billing.purchase.BillingStatusManager
import cn.lingodeer.plus.R

/** After each membership sync the header's pro icon follows BillingStatusManager.isMember again. */
class SyncingStateObserver(val fragment: Fragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        // Returns quietly when there is no view or no iv_pro.
        val ivPro = fragment.view?.findViewById<ImageView>(R.id.iv_pro) ?: return
        // Members hide the icon, and everyone else sees it.
        ivPro.visibility = if (BillingStatusManager.getInstance().isMember) View.GONE else View.VISIBLE
    }
}
