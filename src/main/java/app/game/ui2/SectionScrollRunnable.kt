/*
 * Moves the item at positionRef.element to the front of a section's list. It scrolls the list to
 * its start and reports the move to the adapter.
 */
package app.game.ui2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnedex.lingoskill.`object`.GameItem
import com.ralnedex.lingoskill.`object`.GameItemSection
import com.ralnedex.lingoskill.ui.adapter.MainSectionAdapter
import kotlin.jvm.internal.Ref

class SectionScrollRunnable(private val positionRef: Ref.IntRef, private val sectionView: RecyclerView, private val section: GameItemSection, private val adapter: MainSectionAdapter)
    : Runnable {
    override fun run() {
        // Moves the item at the remembered position to the front of the section list
        if (positionRef.element != 0) {
            (sectionView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
            // The position must be a valid index, and the item there must be a GameItem. Example:
            // with position 3, item 3 is removed and inserted at 0, items 0 to 2 shift to 1 to 3,
            // and the move from 3 to 0 is reported.
            val item = section.sectionList[positionRef.element] as GameItem
            section.sectionList.remove(item)
            section.sectionList.add(0, item)
            adapter.notifyItemMoved(positionRef.element, 0)
        }
    }
}
