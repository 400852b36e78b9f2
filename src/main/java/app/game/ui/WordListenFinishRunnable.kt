/*
 * Plays the closing animation of a word-listen round. When rl_star_parent is present, the two
 * images turn outward (left -25 degrees, right +25) while sliding half a screen width to their
 * sides and 72 dp down over 300 ms. The container is hidden at once with alpha 0. After 300 ms, on
 * the main thread, both images are removed from rl_root and the three bitmaps are recycled; when
 * rl_star_parent is absent nothing happens.
 */
package app.game.ui

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import com.ralnedex.lingoskill.unity.DimenUtil
import com.ralnedex.lingoskill.unity.screenWidth
import app.res.id.ResourceIds
import com.ralnedex.lingoskill.ui.WordListenGameFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class WordListenFinishRunnable(
        val fragment: WordListenGameFragment,
        val leftImage: ImageView,
        val rightImage: ImageView,
        val container: LinearLayout,
        val firstBitmap: Bitmap,
        val secondBitmap: Bitmap,
        val thirdBitmap: Bitmap
) : Runnable
{
    override fun run() {
        if ((fragment.findCachedViewById(ResourceIds.rl_star_parent) as RelativeLayout?) != null) {
            // Both images turn and move out to the sides, then get removed and their bitmaps freed.
            ViewCompat.animate(leftImage).apply {
                // Rotation is set on the view's own animate(), while translation, duration and
                // start go through the ViewCompat wrapper.
                leftImage.animate().rotation(-25f)
                // On a 1080 px wide screen the left image moves 540 px left and the right one 540
                // px right.
                translationX(-fragment.requireContext().screenWidth / 2f)
                translationY(DimenUtil.dpToPx(72, fragment.requireContext()))
                setDuration(300L)
                start()
            }
            ViewCompat.animate(rightImage).apply {
                rightImage.animate().rotation(25f)
                translationX(fragment.requireContext().screenWidth / 2f)
                translationY(DimenUtil.dpToPx(72, fragment.requireContext()))
                setDuration(300L)
                start()
            }
            container.alpha = 0f
            Observable.timer(300L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        (fragment.findCachedViewById(ResourceIds.rl_root) as RelativeLayout).removeView(leftImage)
                        (fragment.findCachedViewById(ResourceIds.rl_root) as RelativeLayout).removeView(rightImage)
                        // Bitmaps are recycled only after both images are removed from rl_root, so
                        // neither view still draws them.
                        firstBitmap.recycle()
                        secondBitmap.recycle()
                        thirdBitmap.recycle()
                    }
        }
    }
}
