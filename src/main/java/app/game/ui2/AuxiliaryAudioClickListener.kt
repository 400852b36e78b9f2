/*
 * Plays a sentence's audio on tap and animates the tapped icon while it plays. The adapter holds
 * one shared player and the icon currently animating, so every listener on that adapter hands over
 * to the next tap.
 */
package app.game.ui2

import android.view.View
import android.widget.ImageView
import com.ralnedex.lingoskill.`object`.GameAuxiliary
import com.ralnedex.lingoskill.ui.adapter.AuxiliaryGameFinishAdapter
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil

class AuxiliaryAudioClickListener(val adapter: AuxiliaryGameFinishAdapter, val audioIcon: ImageView,
                                  val auxiliary: GameAuxiliary) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Resets the previous tap's icon first, since that reference is overwritten on the next
        // line.
        adapter.audioIcon?.apply { AnimationUtil.resetAnim(background!!) }
        adapter.audioIcon = audioIcon
        AnimationUtil.startAnim(audioIcon.background)
        adapter.audioPlayback.setCompletionListener(object : AudioPlayback.CompletionListener {
            override fun onCompletion() {
                AnimationUtil.stopAnim(audioIcon.background)
            }
        })
        adapter.audioPlayback.play(DirUtil.getCurDataDir() + DlResUtil.getGameAuxiliaryAudioFileName(auxiliary.sentenceId))
    }
}
