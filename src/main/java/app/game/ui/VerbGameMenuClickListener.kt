/*
 * Opens the verb game's pause menu: it blurs the root layout, pauses the timer and shows a menu
 * whose buttons restart, resume or quit. Restart and resume both remove the root's last child by
 * index. Restart then rebuilds the view model state and the views before it starts the timer
 * again.
 */
package app.game.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.Navigation
import app.res.id.ResourceIds
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.ui.VerbGameFragment
import com.ralnedex.lingoskill.unity.GameUtil
import jp.wasabeef.blurry.Blurry

class VerbGameMenuClickListener(private val fragment: VerbGameFragment) : View.OnClickListener {
    /**
     * The parameter b is the view that opened the menu, and the quit branch uses it to find the
     * navigation controller.
     */
    override fun onClick(b: View) {
        // Blurs the root with radius 28 and sampling 2 before the menu is shown; every branch
        // except quit calls Blurry.delete on the same root.
        Blurry.with(fragment.requireContext()).radius(28).sampling(2)
            .onto(fragment.requireView().findViewById<ConstraintLayout>(ResourceIds.rl_root))
        // Set to true while paused; restart sets it back to false before resetting the view model.
        fragment.viewModel.isInitialized = true
        fragment.pauseTimer()
        GameUtil.showMenu(
            fragment.requireView().findViewById<ConstraintLayout>(ResourceIds.rl_root),
            fragment.requireActivity(),
            View.OnClickListener { view ->
                when (view.id) {
                    R.id.btn_restart -> {
                        Blurry.delete(fragment.requireView().findViewById<ConstraintLayout>(ResourceIds.rl_root))
                        // Drop the topmost child of the root layout
                        fragment.requireView().findViewById<ConstraintLayout>(ResourceIds.rl_root).let {
                            // Removing by index takes whatever view was added last, so any view
                            // added after the menu would be removed in its place; an empty root
                            // gives index -1.
                            it.removeViewAt(it.childCount - 1)
                        }
                        fragment.requireView()
                            .findViewById<TextView>(ResourceIds.tv_tense_name).visibility = View.VISIBLE
                        fragment.requireView()
                            .findViewById<FrameLayout>(ResourceIds.fl_top_banner).visibility = View.VISIBLE
                        fragment.requireView()
                            .findViewById<FrameLayout>(ResourceIds.fl_bubble).removeAllViews()
                        // Flags are cleared and the model is reset before loadAllOptions, so the
                        // options load into a clean state, and the XP label then reads totalCount
                        // from that reloaded model.
                        fragment.viewModel.isLoading.set(false)
                        fragment.viewModel.isInitialized = false
                        fragment.viewModel.reset()
                        fragment.viewModel.loadAllOptions(fragment.requireContext())
                        fragment.requireView()
                            .findViewById<TextView>(ResourceIds.tv_xp).text = "+${fragment.viewModel.totalCount}"
                        // The time label is reset to one minute before the timer starts again.
                        fragment.requireView().findViewById<TextView>(ResourceIds.tv_time).text = "1:00"
                        fragment.startTimer()
                        fragment.resetViews()
                        // Running animators are cancelled after the views are reset, and then the
                        // flexbox layout, if any, is detached from the root.
                        for (animator in fragment.animators) {
                            animator.cancel()
                        }
                        fragment.flexboxLayout?.apply {
                            fragment.requireView()
                                .findViewById<ConstraintLayout>(ResourceIds.rl_root).removeView(this)
                        }
                    }
                    R.id.btn_resume -> {
                        Blurry.delete(fragment.requireView().findViewById<ConstraintLayout>(ResourceIds.rl_root))
                        fragment.requireView().findViewById<ConstraintLayout>(ResourceIds.rl_root).let {
                            it.removeViewAt(it.childCount - 1)
                        }
                        fragment.resumeGame()
                    }
                    R.id.btn_quit -> {
                        // Quit pops the back stack through the view that opened the menu, not
                        // through the quit button, and leaves the blur and the menu in place.
                        Navigation.findNavController(b).navigateUp()
                    }
                    else -> {
                        // Any other view id is handled exactly like resume.
                        Blurry.delete(fragment.requireView().findViewById<ConstraintLayout>(ResourceIds.rl_root))
                        fragment.requireView().findViewById<ConstraintLayout>(ResourceIds.rl_root).let {
                            it.removeViewAt(it.childCount - 1)
                        }
                        fragment.resumeGame()
                    }
                }
            })
    }
}
