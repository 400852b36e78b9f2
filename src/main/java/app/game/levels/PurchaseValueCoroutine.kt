/*
 * Runs HasPurchasedCoroutine on the IO dispatcher and emits its result to the LiveDataScope.
 */
package app.game.levels

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class PurchaseValueCoroutine(val owner: AccountViewModel) {

    /**
     * Emits the purchase state only when it has changed.
     */
    suspend operator fun invoke(collector: LiveDataScope<Boolean>) {
        // Billing status and syncingState are read off the main thread.
        withContext(Dispatchers.IO) {
            with(HasPurchasedCoroutine(owner)){
                invoke()
            }
        }?.let {
            // A null result means the status is unchanged, so nothing is emitted.
            collector.emit(it)
        }
    }
}
