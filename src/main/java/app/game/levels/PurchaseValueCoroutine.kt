package app.game.levels

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.withContext
import o.a.l0

class PurchaseValueCoroutine(val owner: AccountViewModel) {

    /**
     * Emits the purchase state only when it has changed.
     */
    suspend operator fun invoke(collector: LiveDataScope<Boolean>) {
        withContext(l0.b_3) {
            with(HasPurchasedCoroutine(owner)){
                invoke()
            }
        }?.let {
            collector.emit(it)
        }
    }
}
