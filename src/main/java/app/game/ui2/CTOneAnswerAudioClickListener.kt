/*
 * Plays the answer audio of a CT-one item when its answer icon is tapped, and animates the icon
 * until playback ends. The adapter's ivIcon field tracks the icon currently animating, which is
 * shared with the question-audio listener. A tap therefore resets the previous icon, claims the
 * field, starts animating, installs the completion callback and plays.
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

class CTOneAnswerAudioClickListener(private val adapter: CTOneGameFinishAdapter, private val audioView: ImageView, private val item: GameCTOne) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The `!!` throws if the earlier icon's background is null.
        adapter.ivIcon?.let { AnimationUtil.resetAnim(it.background!!) }
        adapter.ivIcon = audioView
        ArgHelper.startBackgroundAnim(audioView, "ivAudioAnswer", "ivAudioAnswer.background", AnimationUtil)
        // Installed before play, this replaces any earlier callback, so completion stops only this
        // icon's "ivAudioAnswer" animation.
        adapter.audioPlayer.setCompletionListener {
            ArgHelper.stopBackgroundAnim(audioView, "ivAudioAnswer", "ivAudioAnswer.background", AnimationUtil)
        }
        // The answer file name comes from the item id and is appended to the current data
        // directory as is.
        adapter.audioPlayer.play("${DirUtil.getCurDataDir()}${DlResUtil.getGameCTOneAnswerAudioFileName(item.id)}")
    }

}
