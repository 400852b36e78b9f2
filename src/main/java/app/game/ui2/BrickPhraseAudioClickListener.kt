/*
 * Plays a phrase's audio on tap and animates the tapped icon while it plays. It shares one player
 * and one current-icon reference with every listener on the same adapter.
 */
package app.game.ui2

import android.view.View
import android.widget.ImageView
import com.ralnedex.lingoskill.`object`.GamePhrase
import com.ralnedex.lingoskill.ui.adapter.BrickGameFinishAdapter
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil

class BrickPhraseAudioClickListener(val adapter: BrickGameFinishAdapter, val audioIcon: ImageView,
                                    val phrase: GamePhrase) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.audioIcon?.apply { AnimationUtil.resetAnim(background!!) }
        adapter.audioIcon = audioIcon
        AnimationUtil.startAnim(audioIcon.background)
        // Replaces any earlier completion callback, so only this icon is stopped when playback
        // ends.
        adapter.audioPlayback.setCompletionListener(object : AudioPlayback.CompletionListener {
            override fun onCompletion() {
                AnimationUtil.stopAnim(audioIcon.background)
            }
        })
        // The file key joins level index and id, e.g. levelIndex 3 and id 12 give 3-12.
        adapter.audioPlayback.play(DirUtil.getCurDataDir() + DlResUtil.getGamePhraseAudioFileName("${phrase.levelIndex}-${phrase.id}"))
    }
}
