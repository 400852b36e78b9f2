/*
 * Renders each word of a brick-game sentence as a top/bottom text pair, laid out by
 * BaseSentenceLayout in the sentence flexbox. The word itself always goes on top. The bottom line
 * and its extra formatting depend on a language value stored in MMKV.
 */
package app.game.ui2

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GamePhrase
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.ui.adapter.BrickGameReviewAdapter
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.widget.sentence_util.BaseSentenceLayout
import com.tencent.mmkv.MMKV

class BrickSentenceLayout(adapter: BrickGameReviewAdapter, item: GamePhrase, hanziFlexbox: FlexboxLayout, context: Context, sentence: String, words: MutableList<Word>, sentenceLayout: FlexboxLayout) : BaseSentenceLayout(context, sentence, words, sentenceLayout) {
    override fun setText(word: Word, bottomText: TextView, topText: TextView, englishText: TextView) {
        // The bottom line is shown only when the stored keyLanguage is 0 or 1. Any other value
        // hides it, including the -1 default used when nothing is stored.
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L || MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L) {
            bottomText?.isVisible = true
            // When zhuyin equals the word itself, the bottom line is blanked so the same text is
            // not shown twice.
            if (word?.zhuyin != word?.word) {
                bottomText?.text = (word?.zhuyin)
            } else
                bottomText?.text = ""
            // The `!!` throws on a null word. This call runs after bottomText is filled, so
            // GameUtil receives the final bottom text.
            GameUtil.setJPBrickDisplay(bottomText, topText, word!!)
        } else {
            bottomText?.isGone = true
        }
        englishText?.isGone = true
        topText?.text = word?.word
        // Words with wordType 2 get both lines coloured #FFD63E. Other types keep whatever colour
        // the views already have.
        if (word?.wordType == 2) {
            bottomText?.setTextColor(Color.parseColor("#FFD63E"))
            topText?.setTextColor(Color.parseColor("#FFD63E"))
        }
    }

    /**
     * An empty path is returned for every word, so this layout supplies no per-word audio file.
     */
    override fun genWordAudioPath(word: Word) = ""
}
