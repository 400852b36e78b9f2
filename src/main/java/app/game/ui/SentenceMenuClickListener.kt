/*
 * Opens the pause menu for the sentence game: it blurs the root layout, pauses the game, and shows
 * the menu over that root. Resume and restart both remove the blur and the top overlay; resume
 * then continues the game, while restart resets the views. Quit navigates up, and any other id
 * behaves like resume.
 */
package app.game.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.Navigation
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.ui.SentenceGameFragment
import com.ralnedex.lingoskill.unity.GameUtil
import jp.wasabeef.blurry.Blurry

class SentenceMenuClickListener(val fragment: SentenceGameFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        Blurry.with(fragment.requireContext())
            .radius(28)
            .sampling(2)
            .onto(fragment.requireView().findViewById<ConstraintLayout>(R.id.rl_root))
        fragment.pauseGame()
        GameUtil.showMenu(fragment.requireView().findViewById<ConstraintLayout>(R.id.rl_root), fragment.requireActivity(), View.OnClickListener {
            when (it.id) {
                R.id.btn_resume -> {
                    val root = fragment.requireView().findViewById<ConstraintLayout>(R.id.rl_root)
                    // remove the blur, then the menu overlay on top of the root
                    Blurry.delete(root)
                    // Relies on the menu overlay being the root's last child, because the view at
                    // index childCount - 1 is the one removed.
                    root.removeViewAt(root.childCount - 1)
                    fragment.resumeGame()
                }
                R.id.btn_restart -> {
                    val root = fragment.requireView().findViewById<ConstraintLayout>(R.id.rl_root)
                    Blurry.delete(root)
                    root.removeViewAt(root.childCount - 1)
                    fragment.resetViews()
                }
                // Quit leaves the blur and overlay in place. It navigates up from the controller
                // of the view that opened the menu, not the menu button.
                R.id.btn_quit -> Navigation.findNavController(view).navigateUp()
                else -> {
                    val root = fragment.requireView().findViewById<ConstraintLayout>(R.id.rl_root)
                    Blurry.delete(root)
                    root.removeViewAt(root.childCount - 1)
                    fragment.resumeGame()
                }
            }
        })
    }
}
