package app.game.ui2

import androidx.lifecycle.Observer
import com.ralnedex.lingoskill.`object`.GameItem
import com.ralnedex.lingoskill.ui.adapter.MainSectionAdapter
import com.ralnedex.lingoskill.widget.DonutProgress
import io.reactivex.android.schedulers.AndroidSchedulers

class MainSectionListConsumer(val adapter: MainSectionAdapter, val progress: DonutProgress,
                              val item: GameItem) : Observer<Any?> {

    /**
     * A null list skips the progress calculation entirely.
     */
    override fun onChanged(value: Any?) {
        val list = value as MutableList<GameItem>?
        if (null != list) {
            // Errors from the calculation go to StackTracePrinter through FunctionConsumer.
            t.b.g.a(ProgressCalculator(list, this))
                    .b(t.b.t.a.b_3)
                    .a(AndroidSchedulers.mainThread())
                    .a(ProgressConsumer(list, this), FunctionConsumer(StackTracePrinter))
        }
    }
}
