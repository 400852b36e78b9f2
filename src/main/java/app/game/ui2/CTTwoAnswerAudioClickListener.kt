/*
 * Plays a CT-two item's answer audio on tap, animating the tapped icon's background until playback
 * ends. The adapter's audioView field holds the icon currently animating and is shared with the
 * question-audio listener. Each tap resets that icon, takes over the field, starts its own
 * animation, sets the stop callback and plays.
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

class CTTwoAnswerAudioClickListener(private val adapter: CTTwoGameFinishAdapter, private val audioView: ImageView, private val item: GameCTTwo) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The `!!` throws if the earlier icon's background is null.
        adapter.audioView?.let { AnimationUtil.resetAnim(it.background!!) }
        adapter.audioView = audioView
        ArgHelper.startBackgroundAnim(audioView, "ivAudioAnswer", "ivAudioAnswer.background", AnimationUtil)
        // This is set before play and replaces any earlier callback, so completion stops only this
        // icon's "ivAudioAnswer" animation.
        adapter.audioPlayback.setCompletionListener {
            ArgHelper.stopBackgroundAnim(audioView, "ivAudioAnswer", "ivAudioAnswer.background", AnimationUtil)
        }
        // The answer file name is built from the item id and appended to the data directory
        // unchanged.
        adapter.audioPlayback.play("${DirUtil.getCurDataDir()}${DlResUtil.getGameCTTwoAnswerAudioFileName(item.id)}")
    }

}
