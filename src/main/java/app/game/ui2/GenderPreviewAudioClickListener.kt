/*
 * Plays a gender-game word's audio from the preview list and animates its speaker icon. The
 * adapter's shared audioView and audioPlayback mean only one icon animates at a time.
 */
package app.game.ui2

import android.view.View
import android.widget.ImageView
import com.ralnedex.lingoskill.`object`.GameGender
import com.ralnedex.lingoskill.ui.adapter.GenderGamePreviewAdapter
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil

class GenderPreviewAudioClickListener(private val adapter: GenderGamePreviewAdapter, private val audioView: ImageView, private val gender: GameGender)
    : View.OnClickListener {
    override fun onClick(v: View) {
        // The previously active icon must have a background, because the !! throws otherwise.
        adapter.audioView?.let { AnimationUtil.resetAnim(it.background!!) }
        adapter.audioView = audioView
        AnimationUtil.startAnim(audioView.background)
        // Each click replaces the completion listener, so the end of playback stops only the most
        // recently clicked icon.
        adapter.audioPlayback.setCompletionListener(object : AudioPlayback.CompletionListener {
            override fun onCompletion() {
                AnimationUtil.stopAnim(audioView.background)
            }
        })
        adapter.audioPlayback.play(DirUtil.getCurDataDir() + DlResUtil.getGameGenderAudioFileName(gender.wordId.toString()))
    }
}
