/*
 * Opens the pause menu for the spelling game. It blurs the root layout, pauses the game and shows
 * GameUtil's menu. Quit navigates up from the tapped menu button. Restart, resume and any other
 * button remove the blur and the root's last child, then restart or resume the game.
 */
package app.game.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.Navigation
import app.res.id.ResourceIds
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.ui.WordSpellGameFragment
import com.ralnedex.lingoskill.unity.GameUtil
import jp.wasabeef.blurry.Blurry

class WordSpellMenuClickListener(private val fragment: WordSpellGameFragment) :
    View.OnClickListener {

    override fun onClick(view: View) {

        // Blurry draws a blurred copy of the layout over it at radius 28, sampling every second
        // pixel. The nullable cast lets a missing root pass through here.
        Blurry.with(fragment.requireContext())
            .radius(28)
            .sampling(2)
            .onto(fragment.findViewCached(ResourceIds.rl_root) as ConstraintLayout?)

        fragment.pauseGame()
        // This cast is non-null, so a missing root layout throws here, unlike the nullable casts
        // used elsewhere.
        val rootLayout = fragment.findViewCached(ResourceIds.rl_root) as ConstraintLayout
        GameUtil.showMenu(rootLayout, fragment.requireActivity(), object : View.OnClickListener {
            override fun onClick(v: View) {
                when (v.id) {
                    // Quit leaves the blur and the menu in place, since the fragment is being
                    // left.
                    R.id.btn_quit -> Navigation.findNavController(view).navigateUp()
                    R.id.btn_restart -> {
                        // The blur overlay is deleted first, so the child removed next is the last
                        // view added after it.
                        Blurry.delete(fragment.findViewCached(ResourceIds.rl_root) as ConstraintLayout?)
                        val layout1 = fragment.findViewCached(ResourceIds.rl_root) as ConstraintLayout?
                        layout1?.removeViewAt(layout1.childCount - 1)
                        WordSpellGameFragment.restartGame(fragment)
                    }
                    R.id.btn_resume -> {
                        Blurry.delete(fragment.findViewCached(ResourceIds.rl_root) as ConstraintLayout?)
                        val layout1 = fragment.findViewCached(ResourceIds.rl_root) as ConstraintLayout?
                        layout1?.removeViewAt(layout1.childCount - 1)
                        fragment.resumeGame()
                    }
                    else -> {
                        Blurry.delete(fragment.findViewCached(ResourceIds.rl_root) as ConstraintLayout?)
                        val layout1 = fragment.findViewCached(ResourceIds.rl_root) as ConstraintLayout?
                        layout1?.removeViewAt(layout1.childCount - 1)
                        fragment.resumeGame()
                    }
                }
            }
        })
    }


}
