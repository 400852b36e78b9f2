package app.game.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.verb.quiz.GameStatusReporter
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameCTOne
import com.ralnedex.lingoskill.`object`.Sentence
import com.ralnedex.lingoskill.ui.CTOneGameFragment
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.addTo
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.widget.game.WordGameLife
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * A tap on one of the CT one options: the option is right when its sentence is the answer. The
 * countdown waits while the answer is shown; a right answer earns 1 XP, a wrong one counts as a
 * mistake (and costs a life in a test-out). The answer audio then plays (CTOneAudioConsumer) and
 * the next item follows when it ends.
 */
class CTOneOptionClickListener(
    val sentence: Sentence,
    val optionLayout: FrameLayout,
    val holder: CTOneGameFragment.WordChangeObserver,
    val word: GameCTOne
) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = holder.fragment
        val vm = fragment.viewModel
        val correct = sentence.isAnswer
        fragment.player.play(R.raw.ctone_game_click)
        fragment.optionLayouts.forEach { it.isEnabled = false }
        vm.isRunning.set(true)
        fragment.pauseTimer()
        optionLayout.setBackgroundResource(
            if (correct) R.drawable.bg_ctone_game_btm_option_correct else R.drawable.bg_ctone_game_btm_option_wrong)
        // A test-out records its items only when it is passed (see the finish screen).
        if (!vm.isLocked) {
            GameStatusReporter.record(word.id, correct, word.levelName, vm.isReviewMode)
        }
        word.finishSortIndex = if (correct) 1L else 0L
        if (correct) {
            vm.xp++
            GameUtil.addXP(1L, GAME.GAME_CTONE)
            fragment.requireView().findViewById<TextView>(R.id.tv_xp).text = "+${vm.xp}"
            fragment.requireView().findViewById<ImageView>(R.id.iv_option_correct).visibility = View.VISIBLE
        } else {
            // correctCount counts the mistakes: five end a test-out, and it picks the finish prompt.
            vm.correctCount++
            if (vm.isLocked) {
                fragment.requireView().findViewById<WordGameLife>(R.id.game_life).removeOneLife()
            }
        }
        if (vm.isLocked) {
            fragment.requireView().findViewById<ProgressBar>(R.id.progress_bar).progress += 1
        }
        fragment.requireView().findViewById<TextView>(R.id.tv_correct_info).apply {
            text = word.aTrans
            visibility = View.VISIBLE
        }
        Observable.timer(500L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CTOneAudioConsumer(fragment))
            .addTo(fragment.disposables)
    }
}
