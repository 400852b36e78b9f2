package app.game.ui

import android.view.View
import android.widget.TextView
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameAuxiliary
import com.ralnedex.lingoskill.ui.AuxiliaryGameFragment

/**
 * A tap on an option of the auxiliary game: the option fills the first empty blank of the
 * sentence (the blank keeps the option view as its tag) and leaves the option row; once every
 * blank is filled the fragment judges the sentence.
 */
class AuxiliaryOptionClickListener(
    private val blanks: ArrayList<View?>,
    private val option: TextView,
    private val keys: ArrayList<View?>,
    private val observer: AuxiliaryGameFragment.AuxiliaryRoundObserver,
    private val sentence: GameAuxiliary
) : View.OnClickListener {
    override fun onClick(v: View) {
        val blank = blanks.firstOrNull { it!!.tag == null } ?: return
        blank.findViewById<TextView>(R.id.tv_middle).text = option.text
        blank.tag = option
        option.visibility = View.INVISIBLE
        observer.fragment.highlightEmptySlots(blanks)
        observer.fragment.checkAnswer(blanks, keys)
    }
}
