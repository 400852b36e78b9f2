package app.game.ui

import android.widget.TextView
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.ui.AuxiliaryGameFragment
import com.ralnedex.lingoskill.widget.game.AuxiliaryProgress
import io.reactivex.functions.Consumer

/**
 * Runs when the right-answer animation has ended: the bread counts on the progress (in a test-out,
 * on its counter) and the next round starts.
 */
class AuxiliaryFinishConsumer(private val fragment: AuxiliaryGameFragment) : Consumer<Long> {
    override fun accept(t: Long) {
        if (fragment.viewModel.loading) {
            fragment.requireView().findViewById<TextView>(R.id.tv_test_out_pb_small).text = "${fragment.viewModel.skippedCount}"
        } else {
            fragment.requireView().findViewById<AuxiliaryProgress>(R.id.auxiliary_progress).setCorrect()
        }
        fragment.checkGameProgress()
    }
}
