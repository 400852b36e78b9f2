/*
 * Plays a vocabulary word's audio from the spelling preview list when its speaker icon is tapped,
 * and animates the icon until playback ends. The adapter's audioIcon tracks the icon that last
 * started. Each tap resets that icon, records the new one, starts its animation, attaches the
 * completion callback and plays.
 */
package app.game.ui2

import android.view.View
import android.widget.ImageView
import com.ralnedex.lingoskill.unity.ArgHelper
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.ui.adapter.WordSpellPreviewAdapter
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil

class WordSpellPreviewAudioClickListener(private val adapter: WordSpellPreviewAdapter, private val audioView: ImageView, private val vocabulary: GameVocabulary) : View.OnClickListener {

    override fun onClick(v: View) {
        // The `!!` throws when the earlier icon has no background.
        adapter.audioIcon?.let { AnimationUtil.resetAnim(it.background!!) }
        adapter.audioIcon = audioView
        ArgHelper.startBackgroundAnim(audioView, "ivAudio", "ivAudio.background", AnimationUtil)
        // Installing this before play keeps the stop in place for short clips. The new callback
        // overwrites the previous one, so only this icon's animation is stopped.
        adapter.audioPlayback.setCompletionListener {
            ArgHelper.stopBackgroundAnim(audioView, "ivAudio", "ivAudio.background", AnimationUtil)
        }
        // The path is the data directory followed directly by the word audio file name derived
        // from wordId.
        adapter.audioPlayback.play("${DirUtil.getCurDataDir()}${DlResUtil.getGameWordAudioFileName(vocabulary.wordId)}")
    }

}
