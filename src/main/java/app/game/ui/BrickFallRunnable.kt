/*
 * Animates a brick dropping out of the fl_top frame onto the view held in viewRef. run first
 * offsets that view so its centre sits on fl_top's centre. It shrinks fl_top toward the view's
 * size while fading it, and 150 ms later hides fl_top and grows the view from zero scale.
 * Meanwhile tv_trans fades out, and at 300 ms BrickFallEndConsumer plays the fall sound unless
 * muted and slides the view back, finishing with BrickFallAnimationListener. Both timer
 * subscriptions are added to fragment.disposables.
 */
package app.game.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.res.id.ResourceIds
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.ui.BrickGameFragment
import com.ralnedex.lingoskill.unity.addTo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class BrickFallRunnable(
        val fragment: BrickGameFragment,
        val viewRef: Ref.ObjectRef<View?>
) : Runnable
{
    override fun run() {
        // Jump the brick onto the centre of the top frame, shrink the frame into it, then move the brick back.
        val topView = viewRef.element as View
        // Window coordinates of the brick view; loc below gets those of fl_top, so both positions
        // are measured in the same space.
        val targetLoc = intArrayOf(0, 0)
        topView.getLocationInWindow(targetLoc)
        val loc = intArrayOf(0, 0)
        (fragment.findCachedViewById(ResourceIds.fl_top) as FrameLayout).getLocationInWindow(loc)
        // The offset is fl_top's centre minus the view's centre, with each half size cut by
        // integer division; e.g. fl_top at x 100, width 200 and view at x 40, width 60 give 100 +
        // 100 - 40 - 30 = 130 px. Duration 0 applies it at once.
        topView.animate()
                .translationXBy(
                        (loc[0] + (fragment.findCachedViewById(ResourceIds.fl_top) as FrameLayout)
                                .width / 2 - targetLoc[0] - topView.width / 2)
                                .toFloat()
                )
                .translationYBy(
                        (loc[1] + (fragment.findCachedViewById(ResourceIds.fl_top) as FrameLayout)
                                .height / 2 - targetLoc[1] - topView.height / 2)
                                .toFloat()
                )
                .setDuration(0)
                .start()
        (fragment.findCachedViewById(ResourceIds.fl_top) as FrameLayout)
                .animate()
                .scaleX((viewRef.element as View).width.toFloat() / (fragment.findCachedViewById(ResourceIds.fl_top) as FrameLayout).width)
                .scaleY((viewRef.element as View).height.toFloat() / (fragment.findCachedViewById(ResourceIds.fl_top) as FrameLayout).height)
                .alpha(0.0f)
                .setDuration(150)
                .start()
        Observable.timer(150L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // viewRef.element is read again when the timer fires, so this uses whatever
                    // view the ref holds at that moment.
                    val sentView = viewRef.element as View
                    // Scale is zeroed before the view is made visible, so it appears at nothing
                    // and grows to full size over 150 ms.
                    sentView.scaleX = 0.0f
                    sentView.scaleY = 0.0f
                    sentView.visibility = View.VISIBLE
                    sentView.animate()
                            .scaleX(1.0f)
                            .scaleY(1.0f)
                            .setDuration(150)
                            .start()
                    (fragment.findCachedViewById(ResourceIds.fl_top) as FrameLayout).visibility = View.GONE
                }
                .addTo(
                        fragment.disposables
                )
        (fragment.findCachedViewById(ResourceIds.tv_trans) as TextView).animate().alpha(0.0f).setDuration(300L).start()
        val disposable = Observable.timer(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BrickFallEndConsumer(topView, this))
        disposable
                .addTo(fragment.disposables)
    }

    class BrickFallEndConsumer(
            val view: View,
            val parent: BrickFallRunnable
    ) : Consumer<Long>
    {
        override fun accept(unused: Long) {
            if (!parent.fragment.viewModel.isMuted) {
                parent.fragment.player.play(R.raw.brick_fall)
            }
            // translationX and translationY set absolute values, so animating both to 0 undoes the
            // offset added with translationXBy and translationYBy in run.
            view.animate()
                    .translationX(0.0f)
                    .translationY(0.0f)
                    .setDuration(300)
                    .setListener(BrickFallAnimationListener(this))
                    .start()
        }
    }
}
