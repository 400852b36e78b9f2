/*
 * Opens the pause menu of the CT-one game. A click blurs rl_root, pauses the game and shows the
 * menu over rl_root through GameUtil.showMenu, with an inner listener for its buttons. Quit
 * navigates up; every other button deletes the blur and resets rl_root's layout through ArgHelper.
 * It then restarts with resetGame or resumes with refreshGame.
 */
package app.game.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.Navigation
import com.ralnedex.lingoskill.unity.ArgHelper
import app.res.id.ResourceIds
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.ui.CTOneGameFragment
import com.ralnedex.lingoskill.unity.GameUtil
import jp.wasabeef.blurry.Blurry

class CTOneMenuClickListener(
        val fragment: CTOneGameFragment
) : View.OnClickListener
{
    override fun onClick(view: View) {
        Blurry
                .with(fragment.requireContext())
                .apply {
                    // Blur radius 28 with sampling 2; onto applies the blur over rl_root, which
                    // each non-quit branch below removes with Blurry.delete.
                    radius(28)
                    sampling(2)
                    onto(fragment.findCachedViewById(ResourceIds.rl_root) as ConstraintLayout?)
                }
        // The game is paused before the menu appears, so the branches below continue it with
        // refreshGame or resetGame.
        fragment.pauseGame()
        GameUtil.showMenu(
                fragment.findCachedViewById(
                        ResourceIds.rl_root
                ) as ConstraintLayout,
                fragment.requireActivity(),
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        when (v.id) {
                            // Finds the nav controller from view, the button that opened the menu,
                            // not from v.
                            R.id.btn_quit -> { Navigation.findNavController(view).navigateUp() }
                            R.id.btn_resume -> {
                                Blurry.delete(fragment.findCachedViewById(ResourceIds.rl_root) as ConstraintLayout?)
                                val root = fragment.findCachedViewById(ResourceIds.rl_root) as ConstraintLayout?
                                ArgHelper.resetLayout(fragment.findCachedViewById(ResourceIds.rl_root) as ConstraintLayout?, "rl_root", -1, root)
                                fragment.refreshGame()
                            }
                            R.id.btn_restart -> {
                                Blurry.delete(fragment.findCachedViewById(ResourceIds.rl_root) as ConstraintLayout?)
                                val root = fragment.findCachedViewById(ResourceIds.rl_root) as ConstraintLayout?
                                ArgHelper.resetLayout(fragment.findCachedViewById(ResourceIds.rl_root) as ConstraintLayout?, "rl_root", -1, root)
                                // Restart differs from resume only here, calling resetGame instead
                                // of refreshGame.
                                fragment.resetGame()
                            }
                            else -> {
                                Blurry.delete(fragment.findCachedViewById(ResourceIds.rl_root) as ConstraintLayout?)
                                val root = fragment.findCachedViewById(ResourceIds.rl_root) as ConstraintLayout?
                                ArgHelper.resetLayout(fragment.findCachedViewById(ResourceIds.rl_root) as ConstraintLayout?, "rl_root", -1, root)
                                fragment.refreshGame()
                            }
                        }
                    }
                })
    }

}
