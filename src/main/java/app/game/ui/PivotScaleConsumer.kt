/*
 * Timer callback that sets the image's pivot to its centre and then posts PivotScaleAction. For
 * example, a 100x40 view gets a pivot of 50, 20.
 */
package app.game.ui

import android.widget.ImageView
import io.reactivex.functions.Consumer

class PivotScaleConsumer(val trigger: ScaleAnimationStarter, val host: ImageView, val sharedState: v.n.c.p_2): Consumer<Long> {
    override fun accept(it: Long) {
        host.pivotX = host.width / 2f
        host.pivotY = host.height / 2f
        host.post(PivotScaleAction(this))
    }
}
