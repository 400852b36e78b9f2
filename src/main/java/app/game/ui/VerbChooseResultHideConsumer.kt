/*
 * On any Rx emission, hides the verb result image inside the parent's container. It then starts a
 * 200 ms timer on the computation scheduler. The timer's tick is delivered on the main thread to
 * an ObserverTarget built from this consumer.
 */
package app.game.ui

import android.view.View
import android.widget.ImageView
import cn.lingodeer.plus.R
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class VerbChooseResultHideConsumer<T>(val parent: VerbChooseGameView) : Consumer<T> {
    override fun accept(t: T) {
        val resultView = parent.containerView.findViewById<ImageView>(R.id.iv_verb_result)
        resultView.visibility = View.GONE
        Observable.timer(200L, TimeUnit.MILLISECONDS, Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ObserverTarget(this))
    }
}
