/*
 * Runnable that hides the fragment's loading indicator, then replaces its search results with the
 * given list and redraws the adapter.
 */
package app.kefu.feedback

import com.ralnedex.lingoskill.kefu.ui.KfIndexFragment

class SearchUpdateTask(private val fragment: KfIndexFragment, private val result: ArrayList<Any>) : Runnable {
    override fun run() {
        KfIndexFragment.hideLoading(fragment)
        // Clearing first makes the new results replace the old ones rather than append to them.
        fragment.searchResults.clear()
        fragment.searchResults.addAll(result)
        fragment.searchAdapter.notifyDataSetChanged()
    }
}
