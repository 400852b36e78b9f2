/*
 * Plays a verb option's audio from the verb game's finish list and animates its speaker icon. It
 * shares the adapter's audioImage and audioPlayback, so only one icon animates at a time. The
 * audio file name depends on the keyLanguage value in MMKV.
 */
package app.game.ui2

import android.view.View
import android.widget.ImageView
import com.ralnedex.lingoskill.`object`.VerbChooseOption
import com.ralnedex.lingoskill.ui.adapter.WordVerbGameFinishAdapter
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil
import com.tencent.mmkv.MMKV

class VerbAudioClickListener(private val adapter: WordVerbGameFinishAdapter, private val audioView: ImageView, private val option: VerbChooseOption)
    : View.OnClickListener {
    override fun onClick(v: View) {
        // The previously active icon must have a background, because the !! throws otherwise.
        adapter.audioImage?.let { AnimationUtil.resetAnim(it.background!!) }
        adapter.audioImage = audioView
        AnimationUtil.startAnim(audioView.background)
        adapter.audioPlayback.setCompletionListener(object : AudioPlayback.CompletionListener {
            override fun onCompletion() {
                AnimationUtil.stopAnim(audioView.background)
            }
        })
        // Example with originTense "a_b" and wordId 12. Language 2 with displaceType 3 gives
        // "a-12-3". Languages 1 and 3 give "a_b-12". Any other language appends displaceType + 1,
        // so both -1 and 0 end in "-1".
        val filename = if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 2L) {
            adapter.verbGroup.originTense.split("_")[0] + "-" + option.wordId + "-" + option.displaceType
        } else if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L || MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 3L) {
            adapter.verbGroup.originTense + "-" + option.wordId
        } else {
            if (option.displaceType == -1L) {
                adapter.verbGroup.originTense + "-" + option.wordId + "-1"
            } else {
                adapter.verbGroup.originTense + "-" + option.wordId + "-" + (option.displaceType + 1)
            }
        }
        adapter.audioPlayback.play(DirUtil.getCurDataDir() + DlResUtil.getGameVerbAudioFileName(filename))
    }
}
