/*
 * Fills in the text views for each word of a sentence on the auxiliary game's finish screen. It
 * chooses which reading lines are visible from PhoneUtil.isAsianLan() and recolors certain words.
 */
package app.game.ui2

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GameAuxiliary
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.ui.adapter.AuxiliaryGameFinishAdapter
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.widget.sentence_util.BaseSentenceLayout

class AuxiliarySentenceLayout(
        adapter: AuxiliaryGameFinishAdapter,
        auxiliary: GameAuxiliary,
        layout: FlexboxLayout, context: Context,
        sentence: String?, characters: MutableList<Word>,
        dragSentence: FlexboxLayout) : BaseSentenceLayout(context, sentence, characters, dragSentence) {

    /**
     * The same empty path is returned for every word, and the word argument is not consulted.
     */
    override fun genWordAudioPath(word: Word): String = ""

    override fun setText(word: Word, tvPinYin: TextView, tvCharacter: TextView, tvEn: TextView) {
        if (PhoneUtil.isAsianLan()) {
            tvPinYin.visibility = View.VISIBLE
            // When the reading equals the word, the reading view's text is left as it was rather
            // than cleared.
            if (word.zhuyin != word.word) {
                tvPinYin.text = word.zhuyin
            }
            tvEn.visibility = View.GONE
        } else {
            tvPinYin.visibility = View.GONE
            tvEn.visibility = View.GONE
        }
        tvCharacter.text = word.word
        // Only words with wordType 2 get the highlight color; no color is set for any other word,
        // so they keep whatever color the views already have.
        if (word.wordType == 2) {
            tvPinYin.setTextColor(Color.parseColor("#FFD63E"))
            tvCharacter.setTextColor(Color.parseColor("#FFD63E"))
        }
    }
}
