/*
 * Sentence layout for the gender game's review list. For each word it hides the zhuyin row and
 * lets GameUtil.setJPBrickDisplay fill the luoma and hanzi rows.
 */
package app.game.ui2

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.ui.adapter.GenderGameReviewAdapter
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.widget.sentence_util.BaseSentenceLayout

class GenderReviewSentenceLayout(adapter: GenderGameReviewAdapter, list: List<Word>, flexbox: FlexboxLayout, mContext: Context, filePath: String?, textList: List<Word>, allWordsTv: FlexboxLayout)
    : BaseSentenceLayout(mContext, filePath, textList, allWordsTv) {
    override fun setText(word: Word, luomaTv: TextView, hanziTv: TextView, zhuyinTv: TextView) {
        zhuyinTv.visibility = View.GONE
        GameUtil.setJPBrickDisplay(luomaTv, hanziTv, word)
        // Words whose wordType is 2 get both visible rows recolored to one fixed highlight color.
        // Other words keep their existing color.
        if (word.wordType == 2) {
            luomaTv.setTextColor(Color.parseColor("#FFD63E"))
            hanziTv.setTextColor(Color.parseColor("#FFD63E"))
        }
    }

    override fun genWordAudioPath(word: Word): String {
        return ""
    }
}
