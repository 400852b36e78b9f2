package app.game.ui

import android.view.View
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.ui.CTTwoGameFragment
import io.reactivex.functions.Consumer

/**
 * Once the answer of a CT two question sits under the question: the answer line and its
 * translation show, and the continue button leads to the next question.
 */
class CorrectOptionTimerCallback(val fragment: CTTwoGameFragment, val optionLayout: View) : Consumer<Long> {
    override fun accept(t: Long) {
        fragment.requireView().findViewById<View>(R.id.flex_answer).visibility = View.VISIBLE
        fragment.requireView().findViewById<View>(R.id.tv_trans_answer).visibility = View.VISIBLE
        fragment.requireView().findViewById<View>(R.id.ll_continue).apply {
            visibility = View.VISIBLE
            isEnabled = true
            setOnClickListener { fragment.loadNextWord() }
        }
    }
}
