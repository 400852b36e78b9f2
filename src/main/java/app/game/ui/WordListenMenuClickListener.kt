/*
 * Opens the pause menu for the word listen game: it blurs the root, pauses the game, and shows the
 * menu over the root. Resume, or any id that is not handled, removes the blur and top overlay and
 * resumes the game. Quit navigates up. Restart removes the overlay and rebuilds the round in
 * place. On restart, the life and progress widgets are set up first according to isLocked. Audio
 * and animators are then stopped before the view model resets, and only after that are the labels
 * and positions reset and refreshGame called.
 */
package app.game.ui

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.navigation.Navigation
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.ui.WordListenGameFragment
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.widget.game.WordGameLife
import jp.wasabeef.blurry.Blurry

class WordListenMenuClickListener(val fragment: WordListenGameFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        Blurry.with(fragment.requireContext())
            .radius(28)
            .sampling(2)
            .onto(fragment.requireView().findViewById<RelativeLayout>(R.id.rl_root))
        fragment.pauseGame()
        GameUtil.showMenu(fragment.requireView().findViewById<RelativeLayout>(R.id.rl_root), fragment.requireActivity(), View.OnClickListener {
            when (it.id) {
                R.id.btn_resume -> {
                    val root = fragment.requireView().findViewById<RelativeLayout>(R.id.rl_root)
                    // remove the blur, then the menu overlay on top of the root
                    Blurry.delete(root)
                    root.removeViewAt(root.childCount - 1)
                    fragment.resumeGame()
                }
                R.id.btn_restart -> {
                    val root = fragment.requireView().findViewById<RelativeLayout>(R.id.rl_root)
                    Blurry.delete(root)
                    root.removeViewAt(root.childCount - 1)

                    fragment.apply {
                        // When locked, the code calls init(4) on the life widget and shows the
                        // progress bar with its max set to the word count. For example, 10 words
                        // gives max 10 at progress 0. When unlocked, both widgets are hidden.
                        if (viewModel.isLocked) {
                            requireView().findViewById<WordGameLife>(R.id.game_life).init(4)
                            val progressBar = requireView().findViewById<ProgressBar>(R.id.progress_bar)
                            progressBar.visibility = View.VISIBLE
                            progressBar.max = viewModel.words.size
                            progressBar.progress = 0
                        } else {
                            requireView().findViewById<WordGameLife>(R.id.game_life).visibility = View.GONE
                            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                        }

                        // These run before resetState, so nothing from the old round keeps playing
                        // once the state is cleared.
                        player.stop()
                        cancelAnimator()
                        viewModel.resetState()

                        // Read after resetState, so the label shows rightCount as it stands after
                        // the reset.
                        requireView().findViewById<TextView>(R.id.tv_xp).text = "+${viewModel.rightCount}"
                        // Moves the rider image back to zero horizontal offset, its starting
                        // position.
                        requireView().findViewById<ImageView>(R.id.iv_ride_deer).translationX = 0f
                        requireView().findViewById<ImageView>(R.id.iv_casle_btm).setImageResource(R.drawable.ic_game_word_listen_btm)
                        requireView().findViewById<RelativeLayout>(R.id.rl_finish_frame).visibility = View.GONE
                        refreshGame()
                    }
                }
                R.id.btn_quit -> Navigation.findNavController(view).navigateUp()
                else -> {
                    val root = fragment.requireView().findViewById<RelativeLayout>(R.id.rl_root)
                    Blurry.delete(root)
                    root.removeViewAt(root.childCount - 1)
                    fragment.resumeGame()
                }
            }
        })
    }
}
