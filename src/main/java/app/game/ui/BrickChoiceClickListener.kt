package app.game.ui

import android.view.View
import android.widget.LinearLayout
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.ui.BrickGameFragment

/**
 * A tap on one of the brick game's option bricks; the fragment judges it against the next slot.
 */
class BrickChoiceClickListener(
    private val observer: BrickGameFragment.PhraseLoadObserver,
    private val option: LinearLayout,
    private val slots: ArrayList<LinearLayout>,
    private val word: Word,
    private val options: ArrayList<LinearLayout>
) : View.OnClickListener {
    override fun onClick(v: View) = observer.fragment.chooseBrick(option, slots, word, options)
}
