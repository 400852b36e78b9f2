/*
 * A shared RxJava Action whose run method does nothing, for empty completion callbacks.
 */
package app.game.levels

import io.reactivex.functions.Action

object EmptyRunnable: Action {
            override fun run() {}
        }
