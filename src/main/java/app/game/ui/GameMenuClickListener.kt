package app.game.ui

import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.unity.GameUtil
import jp.wasabeef.blurry.Blurry

/**
 * The in-game menu button: blurs the root, pauses the game and shows the menu over it. Quit leaves
 * the screen; restart and resume (or a tap elsewhere on the menu) remove the blur and the menu
 * overlay, then carry on.
 */
class GameMenuClickListener(val fragment: BaseGameFragment): View.OnClickListener {
    override fun onClick(view: View?) {
        // Blurs the root before showMenu adds the menu over it.
        Blurry.with(fragment.requireContext()).radius(28).sampling(2).onto(fragment.findCachedView(R.id.rl_root) as ViewGroup)
        fragment.pauseGame()
        GameUtil.showMenu(fragment.findCachedView(R.id.rl_root) as ViewGroup,
                fragment.requireActivity(),
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        when (v.id) {
                            R.id.btn_quit -> {
                                Navigation.findNavController(view!!).navigateUp()
                            }
                            // Restart and resume undo the menu the same way: clear the blur, then
                            // remove the root's last child, which must be the menu overlay, before
                            // continuing the game.
                            R.id.btn_restart -> {
                                val rlRoot = fragment.findCachedView(R.id.rl_root) as ViewGroup
                                Blurry.delete(rlRoot)
                                rlRoot.removeViewAt(rlRoot.childCount - 1)
                                fragment.restartGame()
                            }
                            else -> {
                                val rlRoot = fragment.findCachedView(R.id.rl_root) as ViewGroup
                                Blurry.delete(rlRoot)
                                rlRoot.removeViewAt(rlRoot.childCount - 1)
                                fragment.resumeGame()
                            }
                        }
                    }
                })
    }
}
