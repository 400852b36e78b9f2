/*
 * Fills in each word's text views in the brick game preview. Unlike the finish-screen layouts, it
 * decides on the reading line from the stored keyLanguage rather than PhoneUtil, and it always
 * hides the translation view.
 */
package app.game.ui2

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GamePhrase
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.ui.adapter.BrickGamePreviewAdapter
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.widget.sentence_util.BaseSentenceLayout
import com.tencent.mmkv.MMKV

class BrickPreviewLayout(
        adapter: BrickGamePreviewAdapter,
        phrase: GamePhrase,
        layout: FlexboxLayout,
        context: Context,
        sentence: String,
        characters: MutableList<Word>,
        dragSentence: FlexboxLayout) : BaseSentenceLayout(context, sentence, characters, dragSentence) {

    override fun genWordAudioPath(word: Word): String = ""

    override fun setText(word: Word, tvPinYin: TextView, tvCharacter: TextView, tvEn: TextView) {
        tvEn.visibility = View.GONE
        tvCharacter.text = word.word
        // keyLanguage is read twice here. Only the values 0 and 1 show the reading line, and an
        // unset key (-1) falls into the hidden branch.
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L
                || MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L) {
            tvPinYin.visibility = View.VISIBLE
            if (word.zhuyin != word.word) {
                tvPinYin.text = word.zhuyin
            } else {
                tvPinYin.text = ""
            }
            // Called only in the reading branch, after both texts are set.
            GameUtil.setJPBrickDisplay(tvPinYin, tvCharacter, word)
        } else {
            tvPinYin.visibility = View.GONE
        }
        if (word.wordType == 2) {
            tvPinYin.setTextColor(Color.parseColor("#FFD63E"))
            tvCharacter.setTextColor(Color.parseColor("#FFD63E"))
        }
    }
}
