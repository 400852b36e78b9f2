/*
 * Plays a CT-one item's question audio on tap and animates its speaker icon until playback
 * completes. This listener shares the adapter's ivIcon and audioPlayer with the answer listener,
 * so the two never animate at once. Each tap resets the old icon, records the new one, then starts
 * the animation, callback and playback in that order.
 */
package app.game.ui2

import android.view.View
import android.widget.ImageView
import com.ralnedex.lingoskill.unity.ArgHelper
import com.ralnedex.lingoskill.`object`.GameCTOne
import com.ralnedex.lingoskill.ui.adapter.CTOneGameFinishAdapter
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil

class CTOneAudioClickListener(private val adapter: CTOneGameFinishAdapter, private val audioView: ImageView, private val item: GameCTOne) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The `!!` throws when the earlier icon has no background drawable.
        adapter.ivIcon?.let { AnimationUtil.resetAnim(it.background!!) }
        adapter.ivIcon = audioView
        ArgHelper.startBackgroundAnim(audioView, "ivAudio", "ivAudio.background", AnimationUtil)
        // Registering the callback before play means a fast finish still stops the animation. The
        // callback overwrites the previous one.
        adapter.audioPlayer.setCompletionListener {
            ArgHelper.stopBackgroundAnim(audioView, "ivAudio", "ivAudio.background", AnimationUtil)
        }
        // The path is the data directory followed directly by the file name derived from the item
        // id.
        adapter.audioPlayer.play("${DirUtil.getCurDataDir()}${DlResUtil.getGameCTOneAudioFileName(item.id)}")
    }

}
