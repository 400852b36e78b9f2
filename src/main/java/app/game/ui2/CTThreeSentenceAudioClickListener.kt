/*
 * Plays every sentence of a CT-three question back to back when its speaker icon is tapped, and
 * animates the icon until the whole playlist completes. The adapter's ivIcon marks the icon
 * currently animating, so the previous one is reset first. The playlist listener is then replaced,
 * the queue is rebuilt from the question's sentences, and playback starts.
 */
package app.game.ui2

import android.view.View
import android.widget.ImageView
import com.ralnedex.lingoskill.unity.ArgHelper
import com.ralnedex.lingoskill.`object`.GameCTThreeQuestion
import com.ralnedex.lingoskill.ui.adapter.CTThreeGameFinishAdapter
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil
import com.ralnedex.lingoskill.unity.PlaylistAudioPlayer

class CTThreeSentenceAudioClickListener(private val adapter: CTThreeGameFinishAdapter, private val audioView: ImageView, private val question: GameCTThreeQuestion) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The `!!` throws if the earlier icon has no background.
        adapter.ivIcon?.let { AnimationUtil.resetAnim(it.background!!) }
        adapter.ivIcon = audioView
        ArgHelper.startBackgroundAnim(audioView, "ivAudio", "ivAudio.background", AnimationUtil)
        // playlistPlayer is nullable, and each call on it is skipped when it is null. The listener
        // stops the animation only through onCompletion.
        adapter.playlistPlayer?.setListener(object : PlaylistAudioPlayer.OnPlaylistAuidioPlayerListener {
            override fun onError(): Boolean = false

            override fun onCompletion() {
                ArgHelper.stopBackgroundAnim(audioView, "ivAudio", "ivAudio.background", AnimationUtil)
            }

        })
        // Clearing first drops paths left from an earlier tap, so only this question's sentences
        // are queued, in list order. An empty sentence list queues nothing.
        adapter.playlistPlayer?.clearPlayList()
        for (sentence in question.sentences) {
            val path = "${DirUtil.getCurDataDir()}${DlResUtil.getGameCTThreeAudioFileName(sentence.sentenceId)}"
            adapter.playlistPlayer?.addToPlayList(path)
        }
        adapter.playlistPlayer?.play()
    }

}
