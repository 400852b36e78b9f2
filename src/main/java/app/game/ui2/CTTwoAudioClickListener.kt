/*
 * Plays a CT-two item's question audio when its speaker icon is tapped, animating the icon until
 * playback finishes. This listener shares the adapter's audioView and audioPlayback with the
 * answer listener. A tap resets the previously animating icon, records this one, then starts the
 * animation, attaches the completion callback and plays.
 */
package app.game.ui2

import android.view.View
import android.widget.ImageView
import com.ralnedex.lingoskill.unity.ArgHelper
import com.ralnedex.lingoskill.`object`.GameCTTwo
import com.ralnedex.lingoskill.ui.adapter.CTTwoGameFinishAdapter
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil

class CTTwoAudioClickListener(private val adapter: CTTwoGameFinishAdapter, private val audioView: ImageView, private val item: GameCTTwo) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The `!!` throws when the earlier icon has no background drawable.
        adapter.audioView?.let { AnimationUtil.resetAnim(it.background!!) }
        adapter.audioView = audioView
        ArgHelper.startBackgroundAnim(audioView, "ivAudio", "ivAudio.background", AnimationUtil)
        // Attaching this before play ensures the animation is stopped even if playback ends
        // quickly. It overwrites the earlier callback.
        adapter.audioPlayback.setCompletionListener {
            ArgHelper.stopBackgroundAnim(audioView, "ivAudio", "ivAudio.background", AnimationUtil)
        }
        // The path is the current data directory followed directly by the item's question audio
        // file name.
        adapter.audioPlayback.play("${DirUtil.getCurDataDir()}${DlResUtil.getGameCTTwoAudioFileName(item.id)}")
    }

}
