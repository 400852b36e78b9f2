/*
 * Fills each word's text rows for the grammar listening finish list. The word itself always goes
 * in the main row. The two phonetic rows are shown only when PhoneUtil.isAsianLan() is true.
 */
package app.game.ui2

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.ui.adapter.GrammarListenGameFinishAdapter
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.widget.sentence_util.BaseSentenceLayout

class GrammarListenSentenceLayout(adapter: GrammarListenGameFinishAdapter, list: List<Word>, flexbox: FlexboxLayout, mContext: Context, filePath: String?, textList: List<Word>, allWordsTv: FlexboxLayout)
    : BaseSentenceLayout(mContext, filePath, textList, allWordsTv) {
    override fun setText(word: Word, luomaTv: TextView, hanziTv: TextView, zhuyinTv: TextView) {
        hanziTv.text = word.word
        if (PhoneUtil.isAsianLan()) {
            // The zhuyin value goes into luomaTv and the luoma value into zhuyinTv.
            // GameUtil.setAsianDisplay then arranges all three rows.
            luomaTv.text = word.zhuyin
            zhuyinTv.text = word.luoma
            GameUtil.setAsianDisplay(luomaTv, zhuyinTv, hanziTv, word)
        } else {
            // Otherwise both phonetic rows are hidden, leaving only the word.
            luomaTv.visibility = View.GONE
            zhuyinTv.visibility = View.GONE
        }
    }

    override fun genWordAudioPath(word: Word): String {
        return ""
    }
}
