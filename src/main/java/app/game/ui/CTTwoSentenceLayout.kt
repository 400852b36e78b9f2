/*
 * Draws one CT two option sentence through BaseSentenceLayout, which gets the context, hint, word
 * breakdown and options box. It changes only how each word cell is filled and which audio path a
 * word gets.
 */
package app.game.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GameCTTwo
import com.ralnedex.lingoskill.`object`.Sentence
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.ui.WordChangeObserver
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.widget.sentence_util.BaseSentenceLayout

/**
 * One CT two option sentence (the CT one option layout, for GameCTTwo).
 */
class CTTwoSentenceLayout(
  sentence: Sentence,
  FBAnswers: FlexboxLayout,
  context: Context,
  hint: String?,
  wordBreakdown: MutableList<Word>,
  optionsFlexboxLayout: FlexboxLayout,
  wordChangeObserver: WordChangeObserver,
  gameCTTwo: GameCTTwo
) : BaseSentenceLayout(context, hint, wordBreakdown, optionsFlexboxLayout)
{
  override fun setText(word: Word, layoutH: TextView, tvSub: TextView, tvH: TextView)
  {
    // The upper line is hidden and the lower one centred before GameUtil fills the cell from the
    // word.
    tvH.visibility = View.GONE
    tvSub.gravity = Gravity.CENTER
    GameUtil.setJPBrickDisplay(layoutH, tvSub, word)
  }

  /**
   * Every word gets the same empty path, whatever word is passed.
   */
  override fun genWordAudioPath(word: Word): String
  {
    return ""
  }

}
