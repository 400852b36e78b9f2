/*
 * Scores a brick answer once every slot is filled. It records the result, or moves the test-out
 * progress bar, then stops the timer and plays the phrase audio if the file exists. It updates the
 * correct count and XP, or removes a life, and fades out the options. It then schedules
 * nextQuestion on the main thread. Every timer is added to fragment.compositeDisposable, so
 * disposing that set cancels any pending postAddBrick or nextQuestion.
 */
package app.game.ui

import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.verb.quiz.recordPhraseAnswer
import cn.lingodeer.plus.R
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.addTo
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.widget.game.BrickGameWrongProgress
import com.ralnedex.lingoskill.widget.game.WordGameLife
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit

class BrickAnswerHandler<T>(
  val owner: BrickPlaceAction<*>
) : Consumer<T>
{
  override fun accept(t: T)
  {
    // True only when no slot's tv_char still shows the fragment's blankText, meaning every slot
    // has been filled.
    val empty = owner.items.none {
      it.findViewById<TextView>(R.id.tv_char).text.toString() == owner.fragment.blankText
    }

    // While any slot is still blank this call does nothing, so scoring runs only after the last
    // brick is placed.
    if (!empty) return
    val fragment = owner.fragment
    val items = owner.items
    val isCorrect = owner.isCorrect
    // A finishing fragment gets no scoring and no further timers.
    if (fragment.finishing.get()) return

    // In test-out mode nothing is recorded; the bar just moves to the 1-based position, so
    // currentIndex 4 shows 5.
    if (fragment.viewModel.isTestOut)
    {
      (fragment.findCachedViewById(R.id.progress_bar) as ProgressBar).progress =
        fragment.viewModel.currentIndex + 1
    }
    else
    {
      recordPhraseAnswer(
        fragment.viewModel.currentPhrase!!.id, isCorrect,
        fragment.viewModel.currentPhrase!!.levelIndex, false
      )
    }
    fragment.viewModel.isStarted.set(true)
    fragment.stopTimer()

    // The file name is built from "levelIndex-id", so level 3, phrase 12 gives "3-12".
    val audioPath = "${DirUtil.getCurDataDir()}${DlResUtil.getGamePhraseAudioFileName(
      "${fragment.viewModel.currentPhrase!!.levelIndex}-${fragment.viewModel.currentPhrase!!.id}"
    )}"
    // The duration is read even when muted, so the delays still follow the audio length.
    val soundDuration: Long
    if (File(audioPath).exists())
    {
      if (!fragment.viewModel.isMuted)
      {
        fragment.player.play(audioPath)
      }
      soundDuration = PhoneUtil.getSoundDuration(audioPath, 1.0f)
    }
    else
    {
      soundDuration = 0L
    }
    // This is at least one second: 2500 ms of audio gives 2500, and a missing file gives 1000.
    val correctDelay = Math.max(1000L, soundDuration)

    if (isCorrect)
    {
      (fragment.findCachedViewById(R.id.fl_top) as FrameLayout)
        .setBackgroundResource(R.drawable.bg_brick_game_top_correct)
      val viewModel = fragment.viewModel
      viewModel.correctCount++
      GameUtil.addXP(1L, GAME.GAME_PHRASE)
      // Every buffered phrase with the current id is marked 1 on a correct answer; the wrong
      // branch marks it 0.
      for (finishedWord in viewModel.phraseBuffer)
      {
        if (finishedWord.id == viewModel.currentPhrase!!.id)
        {
          finishedWord.finishSortIndex = 1L
          val message = "answer correct " + finishedWord.id
        }
      }
      val tvXp = fragment.findCachedViewById(R.id.tv_xp) as TextView
      tvXp.text = "+" + fragment.viewModel.correctCount
      // postAddBrick fires after correctDelay, 600 ms before the nextQuestion timer set below.
      Observable.timer(correctDelay, TimeUnit.MILLISECONDS, Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { fragment.postAddBrick() }
        .addTo(fragment.compositeDisposable)
    }
    else
    {
      val viewModel = fragment.viewModel
      // A wrong answer advances sessionIndex instead of correctCount and costs one life.
      viewModel.sessionIndex++
      for (finishedWord in viewModel.phraseBuffer)
      {
        if (finishedWord.id == viewModel.currentPhrase!!.id)
        {
          finishedWord.finishSortIndex = 0L
          val message = "answer wrong " + finishedWord.id
        }
      }
      (fragment.findCachedViewById(R.id.game_life) as WordGameLife).removeOneLife()
    }

    for (item in items)
    {
      // This clears each slot's background before the board fades out.
      item.setBackgroundResource(0)
    }
    (fragment.findCachedViewById(R.id.wrong_progress) as BrickGameWrongProgress).animate()
      .alpha(0f)
      .setDuration(300L)
      .start()
    (fragment.findCachedViewById(R.id.flex_question_options) as FlexboxLayout).animate()
      .alpha(0f)
      .setDuration(300L)
      .start()
    // Correct with 2500 ms audio gives 3100 ms. Wrong with no audio gives 2600, and wrong with
    // 3000 ms audio gives 3000.
    val delay = if (isCorrect) correctDelay + 600L else Math.max(2600L, soundDuration)
    Observable.timer(delay, TimeUnit.MILLISECONDS, Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { fragment.nextQuestion() }
      .addTo(fragment.compositeDisposable)
  }
}
