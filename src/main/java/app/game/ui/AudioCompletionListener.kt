/*
 * Runs when the answer clip finishes: it first detaches itself from the fragment's player, then
 * starts the deer's background animation and schedules showNextWord 1200 ms later. The timer
 * subscription is added to the fragment's disposables, so disposing them cancels a pending
 * advance. If the fragment has no view when the clip ends, nothing is scheduled from here.
 */
package app.game.ui

import android.widget.ImageView
import com.ralnedex.lingoskill.unity.ArgHelper
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.ui.CTOneGameFragment
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.addTo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AudioCompletionListener(private val owner: CTOneAudioConsumer) :
    AudioPlayback.CompletionListener {
    override fun onCompletion() {
        // One answer clip, one next item: later sounds of this player (the finish sound) pass.
        owner.fragment.player.setCompletionListener(null)
        owner.fragment.view?.findViewById<ImageView>(R.id.iv_deer_ans)?.let {
            ArgHelper.startBackgroundAnimation(it, "iv_deer_ans", "iv_deer_ans.background", AnimationUtil)
            // The delay counts on the computation scheduler, and observeOn moves the tick to the
            // main thread, so showNextWord always runs there.
            Observable.timer(1200L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { owner.fragment.showNextWord() }.also { it.addTo(owner.fragment.disposables) }
        }
    }
}
