/*
 * Scores a tapped sentence option in the CT two game. It plays a click sound and picks the correct
 * or wrong background for the tapped layout from sentence.isAnswer. It then disables every option
 * layout so no second answer can be taken, and after 500 ms passes the result to checkNow.
 */
package app.game.ui

import android.view.View
import android.widget.LinearLayout
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameCTTwo
import com.ralnedex.lingoskill.`object`.Sentence
import com.ralnedex.lingoskill.ui.WordChangeObserver
import com.ralnedex.lingoskill.unity.addTo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CTTwoOptionClickListener(
    val sentence: Sentence,
    val optionLayout: LinearLayout,
    val holder: WordChangeObserver,
    two: GameCTTwo
) : View.OnClickListener {
    override fun onClick(v: View) {
        // the enclosing fragment
        val fragment = holder.fragment
        fragment.player.play(R.raw.ctone_game_click)
        sentence.isAnswer.let { result ->
            optionLayout.setBackgroundResource(if (result) R.drawable.bg_cttwo_game_option_correct else R.drawable.bg_cttwo_game_option_wrong)
            fragment.optionLayouts.forEach { l ->
                l.isEnabled = false
            }
            // The timer runs on the computation scheduler, but its tick is observed on the main
            // thread before checkNow touches views. The subscription is added to
            // fragment.disposable through addTo.
            Observable.timer(500L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    fragment.checkNow(result)
                }.addTo(fragment.disposable)
        }
    }
}
