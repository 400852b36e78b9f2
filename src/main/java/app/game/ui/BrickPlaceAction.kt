/*
 * Places a word into a brick slot, then debounces the answer check. Each call disposes the pending
 * check held in fragment.loadDisposable and starts a new 400 ms timer. That timer runs a
 * BrickAnswerHandler built from this action's items and isCorrect. Rapid placements are therefore
 * checked only once, 400 ms after the last one.
 */
package app.game.ui

import android.widget.LinearLayout
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.ui.BrickGameFragment
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.addTo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class BrickPlaceAction<T>(
  val fragment: BrickGameFragment,
  val layout: LinearLayout,
  val word: Word,
  val items: ArrayList<LinearLayout>,
  val isCorrect: Boolean) : Consumer<T>
{
  override fun accept(t: T)
  {
    GameUtil.setJPBrickDisplay(
      layout.findViewById(R.id.tv_zhuyin), layout.findViewById(R.id.tv_char), word
    )
    if (fragment.loadDisposable != null)
    {
      fragment.loadDisposable!!.dispose()
    }

    // This is also added to compositeDisposable, so tearing down the fragment cancels a pending
    // check.
    fragment.loadDisposable = Observable.timer(400L, TimeUnit.MILLISECONDS, Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(BrickAnswerHandler<Long>(this))
      .addTo(fragment.compositeDisposable)
  }
}
