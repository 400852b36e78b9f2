/*
 * Fills in each word's text views for a phrase on the brick game's finish screen. The reading line
 * is shown only when PhoneUtil.isAsianLan() holds, GameUtil's display step is applied, and certain
 * words are recolored.
 */
package app.game.ui2

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GamePhrase
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.ui.adapter.BrickGameFinishAdapter
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.widget.sentence_util.BaseSentenceLayout

class BrickPhraseSentenceLayout(
        adapter: BrickGameFinishAdapter,
        phrase: GamePhrase,
        layout: FlexboxLayout,
        context: Context,
        sentence: String?,
        characters: MutableList<Word>,
        dragSentence: FlexboxLayout) : BaseSentenceLayout(context, sentence, characters, dragSentence) {

    override fun genWordAudioPath(word: Word): String = ""

    override fun setText(word: Word, tvPinYin: TextView, tvCharacter: TextView, tvEn: TextView) {
        if (PhoneUtil.isAsianLan()) {
            tvPinYin.visibility = View.VISIBLE
            // An identical reading leaves the previous text in the view rather than blanking it.
            if (word.zhuyin != word.word) {
                tvPinYin.text = word.zhuyin
            }
            tvEn.visibility = View.GONE
        } else {
            tvPinYin.visibility = View.GONE
            tvEn.visibility = View.GONE
        }
        tvCharacter.text = word.word
        // Runs after both texts are assigned, so it sees their final values; the color step below
        // still runs after it.
        GameUtil.setJPBrickDisplay(tvPinYin, tvCharacter, word)
        // Only wordType 2 is recolored; every other word keeps its current colors.
        if (word.wordType == 2) {
            tvPinYin.setTextColor(Color.parseColor("#FFD63E"))
            tvCharacter.setTextColor(Color.parseColor("#FFD63E"))
        }
    }
}
