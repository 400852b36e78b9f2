package app.game.ui

import android.view.View
import android.widget.TextView
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.ui.WordChooseGameFragment
import com.ralnedex.lingoskill.unity.GameUtil

/**
 * The display-settings button: the game waits while the dialog is open; on dismiss the word is
 * laid out again in the chosen script and the game goes on.
 */
class SettingsClickListener(val fragment: WordChooseGameFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.pauseGame()
        fragment.dialog = GameUtil.showDisplayOption(fragment.requireContext())
        fragment.dialog?.setOnDismissListener {
            val trans = fragment.requireView().findViewById<TextView>(R.id.tv_trans)
            (trans.tag as? Word)?.let { word ->
                GameUtil.setAsianDisplay(fragment.requireView().findViewById(R.id.tv_zhuyin),
                    fragment.requireView().findViewById(R.id.tv_luoma), trans, word)
            }
            fragment.resumeGame()
        }
    }
}
