/*
 * On click, removes the given view from the root layout, clears the Blurry blur on that root and
 * starts the gender game. The three steps run in that order on every click.
 */
package app.game.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.id.ResourceIds
import com.ralnedex.lingoskill.ui.GenderGameFragment
import jp.wasabeef.blurry.Blurry

class RemoveViewClickListener(private val fragment: GenderGameFragment, private val view: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireView().findViewById<ConstraintLayout>(ResourceIds.rl_root).removeView(view)
        Blurry.delete(fragment.requireView().findViewById<ConstraintLayout>(ResourceIds.rl_root))
        fragment.startGame()
    }
}
