/*
 * Undoes the last filled letter slot of the spelling question on each hint click. It scans the
 * slots from last to first and clears the first one that has a visible underline and a non-empty
 * character. It then re-enables the option view stored in that slot's tag and returns at once.
 */
package app.game.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res.id.ResourceIds
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.ui.WordSpellGameFragment

class WordSpellHintClickListener(private val fragment: WordSpellGameFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The sound plays even when no slot qualifies and nothing is cleared.
        fragment.player.play(R.raw.game_spell_more)
        (fragment.requireView().findViewById<View>(ResourceIds.flex_question_body) as ViewGroup).let { vp ->
            (vp.childCount - 1 downTo 0).forEach { i ->
                val child = vp.getChildAt(i)
                // Example: three slots holding A, B and empty: index 2 is skipped as empty and
                // index 1 is cleared, so repeated clicks remove letters from right to left.
                if (child.findViewById<View>(R.id.iv_bottom_line).visibility == View.VISIBLE && child.findViewById<TextView>(R.id.tv_char).text.isNotEmpty()) {
                    (child.tag as View).run {
                        this.isEnabled = true
                        this.alpha = 1f
                    }
                    child.findViewById<TextView>(R.id.tv_char).text = ""
                    // Clearing the tag detaches the slot from its option view.
                    child.tag = null
                    return
                }
            }
        }
    }
}
