package app.game.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.ui.WordChooseGameFragment

/**
 * A tap on one of the word-choose options: right when the option's word is the current word.
 */
class OptionClickListener(private val tv: AppCompatTextView, private val fragment: WordChooseGameFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.onAnswerSelected(tv, (tv.tag as GameVocabulary).wordId == fragment.viewModel.curWordOptions.word.wordId, false)
    }
}
