/*
 * Plays a finished sentence's audio on tap and animates its icon until playback completes. The
 * adapter's audioImage field tracks the icon currently animating across all listeners.
 */
package app.game.ui2

import android.view.View
import android.widget.ImageView
import com.ralnedex.lingoskill.`object`.GameSentence
import com.ralnedex.lingoskill.ui.adapter.SentenceGameFinishAdapter
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil

class SentenceAudioClickListener(val adapter: SentenceGameFinishAdapter, val audioIcon: ImageView,
                                 val sentence: GameSentence) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Resets the previously tapped icon before this one takes its place.
        adapter.audioImage?.apply { AnimationUtil.resetAnim(background!!) }
        adapter.audioImage = audioIcon
        AnimationUtil.startAnim(audioIcon.background)
        adapter.audioPlayback.setCompletionListener(object : AudioPlayback.CompletionListener {
            override fun onCompletion() {
                AnimationUtil.stopAnim(audioIcon.background)
            }
        })
        // The key is levelIndex-id, e.g. level 2 and id 15 give 2-15, resolved under the current
        // data directory.
        adapter.audioPlayback.play(DirUtil.getCurDataDir() + DlResUtil.getGamePhraseSentenceAudioFileName("${sentence.levelIndex}-${sentence.id}"))
    }
}
