/*
 * On every item, hides the verb result image at once. It then starts a 200 ms timer on the io
 * scheduler and delivers the tick on the main thread to a VerbResultNextAction built with this
 * consumer.
 */
package app.game.ui

import android.view.View
import android.widget.ImageView
import cn.lingodeer.plus.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class VerbResultHideConsumer<T>(val owner: VerbGameView) : Consumer<T> {
    override fun accept(aLong: T) {
        (owner.findCachedViewById(R.id.iv_verb_result) as ImageView).visibility = View.GONE
        Observable.timer(200L, TimeUnit.MILLISECONDS, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VerbResultNextAction(this))
    }
}
