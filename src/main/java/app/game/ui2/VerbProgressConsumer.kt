/*
 * Updates one verb-tense list row from each emitted progress value, which is read as a fraction of
 * 1.
 */
package app.game.ui2

import cn.lingodeer.plus.R
import com.chad.library.adapter.base.BaseViewHolder
import com.ralnedex.lingoskill.`object`.GameVerbGroup
import io.reactivex.functions.Consumer

class VerbProgressConsumer<T>(private val verbGroup: GameVerbGroup, private val helper: BaseViewHolder) : Consumer<T> {
    override fun accept(t: T) {
        val progressText = "${verbGroup.tenseName} $t"
        // t must be a Float or the cast throws. For example, 0.5f becomes 50 on the bar, and toInt
        // truncates, so 0.999f gives 99.
        helper.setProgress(R.id.progress_bar, (t as Float * 100).toInt())
        // Only exactly 100 after truncation shows the done icon, so 0.999f still shows the normal
        // icon.
        if ((t as Float * 100).toInt() == 100) {
            helper.setImageResource(R.id.iv_verb_progress, R.drawable.ic_verb_progress_done)
            helper.itemView.isEnabled = true
        } else {
            helper.setImageResource(R.id.iv_verb_progress, R.drawable.ic_verb_progress_normal)
            helper.itemView.isEnabled = true
        }
    }
}
