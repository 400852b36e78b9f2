package app.game.ui

import android.widget.TextView
import io.reactivex.functions.Consumer

/**
 * Ends a tapped option's flight: its text stands in the blank it flew to (no blank left: nothing
 * to fill).
 */
class VerbOptionMoveConsumer(private val blank: TextView?, private val option: TextView) : Consumer<Long> {
    override fun accept(t: Long) {
        blank?.text = option.text
    }
}
