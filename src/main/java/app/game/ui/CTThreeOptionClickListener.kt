package app.game.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.verb.quiz.CTThreeGameRepository
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameCTThreeQuestion
import com.ralnedex.lingoskill.`object`.Sentence
import com.ralnedex.lingoskill.ui.QuestionLoadObserver
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.addTo
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.widget.game.CTThreeProgress
import com.ralnedex.lingoskill.widget.game.WordGameLife
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * A tap on one of the CT three replies: right when its sentence is the answer. A right reply fills
 * a step of the round (errorCount, five end it), earns 1 XP (currentIndex) and slides up under the
 * question; a wrong one is a mistake (mistakeCount) and costs a life. The next question follows.
 */
class CTThreeOptionClickListener(
    val sentence: Sentence,
    val optionLayout: LinearLayout,
    val holder: QuestionLoadObserver,
    val question: GameCTThreeQuestion
) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = holder.fragment
        val vm = fragment.viewModel
        val correct = sentence.isAnswer
        fragment.player.play(R.raw.ctone_game_click)
        fragment.optionViews.forEach { it.isEnabled = false }
        optionLayout.setBackgroundResource(
            if (correct) R.drawable.bg_ctthree_game_option_correct else R.drawable.bg_ctthree_game_option_wrong)
        // A test-out records its questions only when it is passed (see the result screen).
        if (!vm.isCompleted) {
            CTThreeGameRepository.record(question.sentenceId, correct, question.levelIndex, vm.isReview)
        }
        question.finishSortIndex = if (correct) 1L else 0L
        if (correct) {
            vm.errorCount++
            vm.currentIndex++
            GameUtil.addXP(1L, GAME.GAME_CTTHREE)
            fragment.requireView().findViewById<TextView>(R.id.tv_xp).text = "+" + vm.currentIndex
            fragment.requireView().findViewById<CTThreeProgress>(R.id.ctthree_pb).setCorrect()
            fragment.showAnswer()
        } else {
            vm.mistakeCount++
            fragment.requireView().findViewById<WordGameLife>(R.id.game_life).removeOneLife()
        }
        if (vm.isCompleted) {
            fragment.requireView().findViewById<ProgressBar>(R.id.progress_bar).progress += 1
        }
        Observable.timer(1500L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { fragment.loadNextQuestion() }
            .addTo(fragment.disposable)
    }
}
