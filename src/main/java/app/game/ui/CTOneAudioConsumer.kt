/*
 * Plays the current word's answer audio in the CT-one game. The completion listener is installed
 * on the player first. The path is then built from the current data directory and the answer file
 * name for the word's id, the iv_deer_ans background animation starts, and the path is played.
 */
package app.game.ui

import android.widget.ImageView
import com.ralnedex.lingoskill.unity.ArgHelper
import app.res.id.ResourceIds
import com.ralnedex.lingoskill.ui.CTOneGameFragment
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil
import io.reactivex.functions.Consumer

class CTOneAudioConsumer(
        val fragment: CTOneGameFragment
) : Consumer<Long>
{
    override fun accept(unused: Long) {
        fragment.player.setCompletionListener(AudioCompletionListener(this))
        val path = fragment.viewModel.currentWord.let { word ->
            val sb = StringBuilder().apply {
                // The directory and file name are joined as they are, with no separator added
                // here.
                append(DirUtil.getCurDataDir())
                append(DlResUtil.getGameCTOneAnswerAudioFileName(word.id))
            }
            // Play nothing when the answer audio is not on disk.
            sb.toString().let {
                if (ArgHelper.fileExists(it)) it else ""
            }
        }
        ArgHelper.startBackgroundAnimation(fragment.findCachedViewById(ResourceIds.iv_deer_ans) as ImageView?,
                "iv_deer_ans", "iv_deer_ans.background",
                AnimationUtil
        )
        fragment.player.play(path)
    }
}
