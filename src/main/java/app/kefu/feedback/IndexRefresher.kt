/*
 * Runnable that hides the loading indicator of the fragment held by the given listener.
 */
package app.kefu.feedback

import com.ralnedex.lingoskill.kefu.ui.KfIndexFragment

class IndexRefresher(private val listener: KfIndexFragment.RemoveFileListener) : Runnable {
    override fun run() {
        KfIndexFragment.hideLoading(listener.fragment)
    }

}
