/*
 * Reacts to LiveData updates of a verb group list. It hands the list to ProgressCalculator on an
 * io thread and passes the result to ProgressConsumer on the main thread, with errors sent to
 * StackTracePrinter.
 */
package app.game.ui2

import androidx.lifecycle.Observer
import com.ralnedex.lingoskill.`object`.GameItem
import com.ralnedex.lingoskill.`object`.GameVerbGroup
import com.ralnedex.lingoskill.ui.adapter.MainSectionAdapter
import com.ralnedex.lingoskill.widget.DonutProgress
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MainSectionListConsumer(val adapter: MainSectionAdapter, val progress: DonutProgress,
                              val item: GameItem) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // A null value skips the work. A non-null value that is not a list throws on this cast,
        // and an empty list still starts the work.
        val list = value as MutableList<GameVerbGroup>?
        if (null != list) {
            Observable.fromCallable(ProgressCalculator(list, this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ProgressConsumer(list, this), FunctionConsumer(StackTracePrinter.instance))
        }
    }
}
