/*
 * Consumes an Rx emission of any type and ignores its value. It starts the audio icon's background
 * animation and plays audioPath through the player of the fragment reached through holder.
 */
package app.game.ui

import android.widget.ImageView
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameCTOne
import com.ralnedex.lingoskill.ui.CTOneGameFragment
import com.ralnedex.lingoskill.unity.AnimationUtil
import io.reactivex.functions.Consumer

class CTOneWordAudioConsumer<T>(
    val audioPath: String,
    val holder: CTOneGameFragment.WordChangeObserver,
    one: GameCTOne
) : Consumer<T> {
    override fun accept(t: T) {
        // the enclosing fragment
        val fragment = holder.fragment
        AnimationUtil.start(fragment.requireView().findViewById<ImageView>(R.id.iv_audio).background)
        fragment.player.play(audioPath)
    }
}
