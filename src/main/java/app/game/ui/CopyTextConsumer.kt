/*
 * On every item, whatever its value, copies the text of view into the TextView held by textRef and
 * clears that view's background resource. A null ref element is skipped.
 */
package app.game.ui

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.internal.Ref
import io.reactivex.functions.Consumer

class CopyTextConsumer<T>(
    private val textRef: Ref.ObjectRef<TextView>,
    private val view: AppCompatTextView
) : Consumer<T> {
    override fun accept(t: T) {
        textRef.element?.text = view.text
        textRef.element?.setBackgroundResource(0)
    }
}
