/*
 * Delays the CT-two finish step: each call starts an 800 ms timer whose callback is a
 * FinishAnimationConsumer built with this consumer.
 */
package app.game.ui

import com.ralnedex.lingoskill.ui.CTTwoGameFragment
import com.ralnedex.lingoskill.unity.addTo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class CTTwoTimerConsumer(
        val fragment: CTTwoGameFragment
) : Consumer<Long> {
    /**
     * Each tick schedules FinishAnimationConsumer 800 ms later and keeps the subscription in
     * fragment.disposables.
     */
    override fun accept(unused: Long) {
        // observeOn(mainThread) runs FinishAnimationConsumer on the UI thread, where views may be
        // changed.
        val disposable = Observable.timer(800L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FinishAnimationConsumer(this))
        disposable.addTo(
                fragment.disposables
        )
    }
}
