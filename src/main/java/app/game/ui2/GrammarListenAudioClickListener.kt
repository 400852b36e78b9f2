/*
 * Plays a grammar sentence's audio from the grammar listening finish list and animates its speaker
 * icon. The adapter's shared audioImage and audioPlayback mean only one icon animates at a time.
 */
package app.game.ui2

import android.view.View
import android.widget.ImageView
import com.ralnedex.lingoskill.`object`.GrammarSent
import com.ralnedex.lingoskill.ui.adapter.GrammarListenGameFinishAdapter
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil

class GrammarListenAudioClickListener(private val adapter: GrammarListenGameFinishAdapter, private val audioView: ImageView, private val sent: GrammarSent)
    : View.OnClickListener {
    override fun onClick(v: View) {
        // The previously active icon must have a background, because the !! throws otherwise.
        adapter.audioImage?.let { AnimationUtil.resetAnim(it.background!!) }
        adapter.audioImage = audioView
        AnimationUtil.startAnim(audioView.background)
        // Each click replaces the completion listener, so the end of playback stops only the most
        // recently clicked icon.
        adapter.audioPlayback.setCompletionListener(object : AudioPlayback.CompletionListener {
            override fun onCompletion() {
                AnimationUtil.stopAnim(audioView.background)
            }
        })
        // The file name comes from the sentence id widened to Long, and it is appended to the
        // current data directory.
        adapter.audioPlayback.play(DirUtil.getCurDataDir() + DlResUtil.getGameGrammarAudioFileName(sent.sentenceId.toLong()))
    }
}
