/*
 * On a billing stream error, hides the fragment's loading dialog and then, only if the fragment
 * still has a view, navigates one step up the back stack.
 */
package app.game.ui

import androidx.navigation.Navigation
import com.ralnedex.lingoskill.ui.BillingFragment
import io.reactivex.functions.Consumer

class BillingErrorConsumer(private val fragment: BillingFragment)  : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        BillingFragment.dismissLoadingDialog(fragment)
        fragment.view?.apply {
            Navigation.findNavController(this).navigateUp()
        }
    }
}
