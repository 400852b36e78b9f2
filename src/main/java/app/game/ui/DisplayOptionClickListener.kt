/*
 * Pauses the word listen game through pauseForOptions and opens the display-option dialog. When
 * the dialog is dismissed and shouldRefreshDisplay is set, each option layout is redrawn from the
 * GameVocabulary in its tag, copied into a fresh Word. The game resumes on every dismiss, whether
 * or not a redraw happened.
 */
package app.game.ui

import android.view.View
import android.widget.TextView
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.ui.WordListenGameFragment
import com.ralnedex.lingoskill.unity.GameUtil

class DisplayOptionClickListener(val fragment: WordListenGameFragment) : View.OnClickListener {
    override fun onClick(it: View) {
        fragment.pauseForOptions()
        fragment.displayOptionDialog = GameUtil.showDisplayOption(fragment.requireContext())
        fragment.displayOptionDialog?.setOnDismissListener {
            if (fragment.shouldRefreshDisplay) {
                fragment.optionLayouts.forEach { linearLayout ->
                    val vocabulary = linearLayout.tag as GameVocabulary
                    val word = Word()
                    word.setZhuyin(vocabulary.zhuyin)
                    word.word = vocabulary.word
                    word.luoma = vocabulary.luoma
                    // Only tv_zhuyin and tv_word are supplied; the second view slot is passed as
                    // null.
                    GameUtil.setAsianDisplay(
                        linearLayout.findViewById<TextView>(R.id.tv_zhuyin),
                        null,
                        linearLayout.findViewById<TextView>(R.id.tv_word),
                        word
                    )
                }
            }
            fragment.resumeGame()
        }
    }
}
