/*
 * Refreshes the fragment view model's words and then returns its word list, so the caller gets the
 * list after the refresh.
 */
package app.game.ui

import com.ralnedex.lingoskill.ui.AuxiliaryGameDownloadFragment
import java.util.concurrent.Callable

class ViewModelLoadCallable(val fragment: AuxiliaryGameDownloadFragment): Callable<Any?> {
    override fun call(): Any? {
        fragment.viewModel.refreshWords()
        return fragment.viewModel.words
    }
}
