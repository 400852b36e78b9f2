/*
 * Plays a review phrase's audio when its speaker icon is tapped, and animates that icon's
 * background until playback finishes. The adapter's audioIcon field holds whichever icon was last
 * started. A new tap first resets the old icon's animation, then claims the field, starts its own
 * animation, attaches the stop callback and plays.
 */
package app.game.ui2

import android.view.View
import android.widget.ImageView
import com.ralnedex.lingoskill.unity.ArgHelper
import com.ralnedex.lingoskill.`object`.GamePhrase
import com.ralnedex.lingoskill.ui.adapter.BrickGameReviewAdapter
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil

class BrickReviewAudioClickListener(private val adapter: BrickGameReviewAdapter, private val audioView: ImageView, private val phrase: GamePhrase) : View.OnClickListener {

    override fun onClick(v: View) {
        // The `!!` throws if the earlier icon's background drawable is null.
        adapter.audioIcon?.let { AnimationUtil.resetAnim(it.background!!) }
        adapter.audioIcon = audioView
        ArgHelper.startBackgroundAnim(audioView, "ivAudio", "ivAudio.background", AnimationUtil)
        // This is set before play so the stop callback is already attached. It replaces the
        // previous listener, so on completion only this icon's animation is stopped.
        adapter.audioPlayback.setCompletionListener {
            ArgHelper.stopBackgroundAnim(audioView, "ivAudio", "ivAudio.background", AnimationUtil)
        }
        // The file key joins level index and id with a hyphen: level 3 and id 12 give "3-12". The
        // resolved file name is appended to the data directory with no separator added.
        adapter.audioPlayback.play("${DirUtil.getCurDataDir()}${DlResUtil.getGamePhraseAudioFileName("${phrase.levelIndex}-${phrase.id}")}")
    }
}
