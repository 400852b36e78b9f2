/*
 * When its timer fires, calls refresh on the store reached from holder through inner, outer and
 * owner.
 */
package app.game.ui

import io.reactivex.functions.Consumer

class ViewModelRefreshConsumer(val holder: NestedGameHolder) : Consumer<Long> {
    override fun accept(unused: Long) {
        holder.inner
                .outer
                .owner
                .store
                .refresh()
    }
}
