/*
 * Opens a brick display setting dialog and pauses the player first. The stored "keyLanguage" value
 * picks the dialog: 1 gets the JP setting and every other value, including the -1 default, gets
 * the CN one. When the dialog is dismissed, the game resumes. If the stored language is then 0 or
 * 1, every brick in flex_top, and in the flexbox that is the first child of each option layout, is
 * redrawn by setJPBrickDisplay from the Word in its tag.
 */
package app.game.ui

import android.view.View
import android.widget.TextView
import cn.lingodeer.plus.R
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.ui.CTTwoGameFragment
import com.ralnedex.lingoskill.unity.GameUtil
import com.tencent.mmkv.MMKV

class BrickSettingClickListener(private val fragment: CTTwoGameFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.pausePlayer()
        // A missing key gives -1, which falls through to the CN dialog.
        val language = MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
        fragment.dialog = if (language == 1L) {
            GameUtil.showJPBrickSetting(fragment.requireContext())
        } else {
            GameUtil.showCNBrickSetting(fragment.requireContext())
        }
        // If the helper returned no dialog, no listener is attached and resumeGame is not called
        // from here.
        fragment.dialog?.setOnDismissListener {
            fragment.resumeGame()
            // The setting dialog may have changed the language, so it is read again
            if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) in arrayOf(1L, 0L)) {
                val flexTopCount = fragment.requireView().findViewById<FlexboxLayout>(R.id.flex_top).childCount
                // Each child of flex_top must hold tv_top, tv_middle and a Word tag. The "as Word"
                // cast throws ClassCastException for any other tag.
                repeat(flexTopCount) { i ->
                    val tvTop = fragment.requireView().findViewById<FlexboxLayout>(R.id.flex_top).getChildAt(i)
                            .findViewById<TextView>(R.id.tv_top)
                    val tvMiddle = fragment.requireView().findViewById<FlexboxLayout>(R.id.flex_top).getChildAt(i)
                            .findViewById<TextView>(R.id.tv_middle)
                    val word = fragment.requireView().findViewById<FlexboxLayout>(R.id.flex_top).getChildAt(i).tag as Word
                    GameUtil.setJPBrickDisplay(tvTop, tvMiddle, word)
                }
                // Each option layout is expected to hold its brick flexbox at index 0. Any other
                // child type there makes the cast throw.
                fragment.optionLayouts.forEach { linearLayout ->
                    val flexbox = linearLayout.getChildAt(0) as FlexboxLayout
                    repeat(flexbox.childCount) { i ->
                        val tvTop = flexbox.getChildAt(i).findViewById<TextView>(R.id.tv_top)
                        val tvMiddle = flexbox.getChildAt(i).findViewById<TextView>(R.id.tv_middle)
                        val word = flexbox.getChildAt(i).tag as Word
                        GameUtil.setJPBrickDisplay(tvTop, tvMiddle, word)
                    }
                }
            }
        }
    }
}
