/*
 * Plays a phrase's audio from the preview list on tap and animates the tapped icon until playback
 * completes. All listeners on the preview adapter share its player and its current-icon reference.
 */
package app.game.ui2

import android.view.View
import android.widget.ImageView
import com.ralnedex.lingoskill.`object`.GamePhrase
import com.ralnedex.lingoskill.ui.adapter.BrickGamePreviewAdapter
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil

class BrickPreviewAudioClickListener(val adapter: BrickGamePreviewAdapter, val audioIcon: ImageView,
                                     val phrase: GamePhrase) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The previous icon is reset before it is replaced, so an earlier tap's animation does not
        // keep running alongside the new one.
        adapter.audioIcon?.apply { AnimationUtil.resetAnim(background!!) }
        adapter.audioIcon = audioIcon
        AnimationUtil.startAnim(audioIcon.background)
        adapter.audioPlayback.setCompletionListener(object : AudioPlayback.CompletionListener {
            override fun onCompletion() {
                AnimationUtil.stopAnim(audioIcon.background)
            }
        })
        // Uses the same key format as the finish screen: levelIndex 1 and id 4 give 1-4.
        adapter.audioPlayback.play(DirUtil.getCurDataDir() + DlResUtil.getGamePhraseAudioFileName("${phrase.levelIndex}-${phrase.id}"))
    }
}
