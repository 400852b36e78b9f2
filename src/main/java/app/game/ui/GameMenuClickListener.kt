package app.game.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.ui.GenderGameFragment
import com.ralnedex.lingoskill.unity.GameUtil
import jp.wasabeef.blurry.Blurry

class GameMenuClickListener(val fragment: GenderGameFragment): View.OnClickListener {
    override fun onClick(view: View?) {
        // Blurs the root before showMenu adds the menu over it.
        Blurry.with(fragment.requireContext()).radius(28).sampling(2).onto(fragment.findCachedView(R.id.rl_root) as ConstraintLayout)
        GameUtil.showMenu(fragment.findCachedView(R.id.rl_root) as ConstraintLayout,
                fragment.requireActivity(),
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        when (v.id) {
                            R.id.btn_quit -> {
                                p.a.b.a.a(view).b()
                            }
                            // Restart and resume undo the menu the same way: clear the blur, then
                            // remove the root's last child, which must be the menu overlay, before
                            // continuing the game.
                            R.id.btn_restart -> {
                                Blurry.delete(fragment.findCachedView(R.id.rl_root) as ConstraintLayout)
                                val rlRoot = fragment.findCachedView(R.id.rl_root) as ConstraintLayout
                                rlRoot.removeViewAt((fragment.findCachedView(R.id.rl_root) as ConstraintLayout).childCount - 1)
                                GenderGameFragment.restartGame(fragment)
                            }
                            R.id.btn_resume -> {
                                Blurry.delete(fragment.findCachedView(R.id.rl_root) as ConstraintLayout)
                                val rlRoot = fragment.findCachedView(R.id.rl_root) as ConstraintLayout
                                rlRoot.removeViewAt((fragment.findCachedView(R.id.rl_root) as ConstraintLayout).childCount - 1)
                                GenderGameFragment.resumeGame(fragment)
                            }
                            else -> {
                                Blurry.delete(fragment.findCachedView(R.id.rl_root) as ConstraintLayout)
                                val rlRoot = fragment.findCachedView(R.id.rl_root) as ConstraintLayout
                                rlRoot.removeViewAt((fragment.findCachedView(R.id.rl_root) as ConstraintLayout).childCount - 1)
                                GenderGameFragment.resumeGame(fragment)
                            }
                        }
                    }
                })
    }
}
