package app.game.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.ui.WordChooseGameFragment

class WordChooseAnimListener(
  val fragment: WordChooseGameFragment
) : AnimatorListenerAdapter()
{
  /**
   * Every option view's tag must be a GameVocabulary, or the cast throws. The matching option view is
   * passed whenever an option matches the current word.
   */
  override fun onAnimationEnd(animation: Animator)
  {
    super.onAnimationEnd(animation)
    for (option in fragment.optionViews)
    {
      val vocabulary = option.tag as GameVocabulary
      if (vocabulary.wordId == fragment.viewModel.curWordOptions.word.wordId)
      {
        fragment.onAnswerSelected(option, false, true)
      }
    }
  }

}
