package app.game.ui

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * "Quit" on a game's finish panel: takes the panel off the screen and closes the game's activity.
 */
class FinishQuitClickListener(private val fragment: Fragment, private val finishView: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        (finishView.parent as? ViewGroup)?.removeView(finishView)
        fragment.requireActivity().finish()
    }
}
