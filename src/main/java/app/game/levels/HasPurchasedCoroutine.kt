package app.game.levels

import app.billing.purchase.BillingStatusManager

class HasPurchasedCoroutine(val viewModel: AccountViewModel) {

    /**
     * Returns the current purchase state, or null when it equals the last known value.
     */
    operator fun invoke(): Boolean? {
        val hasPurchased  = BillingStatusManager.getInstance().isMember
        val lastValue = viewModel.syncingState.value

        // With no last value the state is always returned, so the first check emits even when
        // false.
        val result = when {
            lastValue != null -> {
                if (lastValue == hasPurchased) null else hasPurchased
            }
            else -> {
                hasPurchased
            }

        }
        return result
    }
}
