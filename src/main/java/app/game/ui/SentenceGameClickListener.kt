/*
 * On any click, whatever view was clicked, calls SentenceGameFragment.showNextSentenceOf for the
 * owner's fragment.
 */
package app.game.ui

import android.view.View
import com.ralnedex.lingoskill.ui.SentenceGameFragment

class SentenceGameClickListener(private val owner: SentenceGameFragment.RoundHandler) : View.OnClickListener {
    override fun onClick(v: View) {
        SentenceGameFragment.showNextSentenceOf(owner.fragment)
    }
}
