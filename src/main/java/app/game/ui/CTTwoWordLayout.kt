/*
 * Brick layout for CT-two words, built on BaseSentenceLayout from the context, text, words and
 * layout. It supplies no word audio path and shows each word with the kana view hidden and the
 * English view centred.
 */
package app.game.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GameCTTwo
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.ui.WordChangeObserver
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.widget.sentence_util.BaseSentenceLayout

class CTTwoWordLayout(
        context: Context,
        text: String?,
        words: List<Word>,
        layout: FlexboxLayout,
        observer: WordChangeObserver?,
        gameData: GameCTTwo
        ) :
        BaseSentenceLayout(context, text, words, layout)
{

    /**
     * Returns an empty string for every word rather than a file path.
     */
    override fun genWordAudioPath(word: Word): String {
        return ""
    }

    override fun setText(word: Word, tvJP: TextView, tvEN: TextView, tvJP_kana: TextView) {
        tvJP_kana.visibility = View.GONE
        tvEN.gravity = Gravity.CENTER
        GameUtil.setJPBrickDisplay(tvJP, tvEN, word)
    }
}
