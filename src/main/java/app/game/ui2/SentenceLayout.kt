/*
 * Fills in each word's text views for a sentence on the sentence game's finish screen. The reading
 * line is shown only when PhoneUtil.isAsianLan() holds, GameUtil's display step is applied, and
 * certain words are recolored.
 */
package app.game.ui2

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GameSentence
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.ui.adapter.SentenceGameFinishAdapter
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.widget.sentence_util.BaseSentenceLayout

class SentenceLayout(
        adapter: SentenceGameFinishAdapter,
        sentence: GameSentence,
        layout: FlexboxLayout, context: Context,
        sentence1: String?, characters: MutableList<Word>,
        dragSentence: FlexboxLayout) : BaseSentenceLayout(context, sentence1, characters, dragSentence) {

    override fun genWordAudioPath(word: Word): String = ""

    override fun setText(word: Word, tvPinYin: TextView, tvCharacter: TextView, tvEn: TextView) {
        if (PhoneUtil.isAsianLan()) {
            tvPinYin.visibility = View.VISIBLE
            // When the reading and the word match, the reading view keeps its earlier text.
            if (word.zhuyin != word.word) {
                tvPinYin.text = word.zhuyin
            }
            tvEn.visibility = View.GONE
        } else {
            tvPinYin.visibility = View.GONE
            tvEn.visibility = View.GONE
        }
        tvCharacter.text = word.word
        // Runs after both text assignments; the highlight step below runs after it.
        GameUtil.setJPBrickDisplay(tvPinYin, tvCharacter, word)
        // Only wordType 2 gets the highlight color; every other word is left untouched.
        if (word.wordType == 2) {
            tvPinYin.setTextColor(Color.parseColor("#FFD63E"))
            tvCharacter.setTextColor(Color.parseColor("#FFD63E"))
        }
    }
}
