/*
 * On tap, plays all of the view model's audio paths as one playlist. It starts the audio icon
 * animation and registers a listener that stops the animation when the playlist completes.
 */
package app.game.ui

import android.view.View
import android.widget.ImageView
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameCTThreeQuestion
import com.ralnedex.lingoskill.ui.QuestionLoadObserver
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.PlaylistAudioPlayer

class CTThreePlayClickListener(
    val holder: QuestionLoadObserver,
    question: GameCTThreeQuestion
) : View.OnClickListener {
    override fun onClick(v: View) {
        // the enclosing fragment
        val fragment = holder.fragment
        // The player is cleared before refilling, so the playlist holds only the paths from this
        // tap, in the order getAudioPaths returns them.
        fragment.listPlayer.clearPlayList()
        fragment.viewModel.getAudioPaths().forEach {
            fragment.listPlayer.addToPlayList(it)
        }
        fragment.listPlayer.play()
        AnimationUtil.start(fragment.requireView().findViewById<ImageView>(R.id.iv_audio).background)

        fragment.listPlayer.setListener(object : PlaylistAudioPlayer.OnPlaylistAuidioPlayerListener {
            override fun onCompletion() {
                AnimationUtil.stop(fragment.requireView().findViewById<ImageView>(R.id.iv_audio).background)
            }

            // Returns true without touching the icon animation.
            override fun onError(): Boolean {
                return true
            }
        })
    }
}
