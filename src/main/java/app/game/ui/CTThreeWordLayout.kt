/*
 * Brick layout for CT-three words, built on BaseSentenceLayout from the context, text, words and
 * layout1. Each word gets no audio path, and its text is filled by GameUtil.setJPBrickDisplay
 * after the English view is centred.
 */
package app.game.ui

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GameCTThreeQuestion
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.ui.QuestionLoadObserver
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.widget.sentence_util.BaseSentenceLayout

class CTThreeWordLayout(
        layout: FlexboxLayout,
        context: Context,
        text: String?,
        words: List<Word>,
        layout1: FlexboxLayout,
        observer: QuestionLoadObserver?,
        question: GameCTThreeQuestion
        ) :
        BaseSentenceLayout(context, text, words, layout1)
{

    override fun genWordAudioPath(word: Word): String {
        return ""
    }

    /**
     * tvJP_kana is not changed here; only tvEN's gravity and the two views filled by GameUtil are.
     */
    override fun setText(word: Word, tvJP: TextView, tvEN: TextView, tvJP_kana: TextView) {
        tvEN.gravity = Gravity.CENTER
        GameUtil.setJPBrickDisplay(tvJP, tvEN, word)
    }
}
