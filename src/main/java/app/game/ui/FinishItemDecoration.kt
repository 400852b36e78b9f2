package app.game.ui

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ralnedex.lingoskill.unity.dp

/**
 * The gap under each row of a game's finish list.
 */
class FinishItemDecoration(private val fragment: Fragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = 8.dp(fragment.requireContext()).toInt()
    }
}
