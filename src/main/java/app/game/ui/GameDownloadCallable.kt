/*
 * Reloads the words in the fragment's view model on whatever thread runs this Callable, then
 * returns that word list as the result.
 */
package app.game.ui

import com.ralnedex.lingoskill.ui.CTOneGameDownloadFragment
import java.util.concurrent.Callable

class GameDownloadCallable(private val fragment: CTOneGameDownloadFragment) : Callable<Any?> {
    override fun call(): Any? {
        fragment.viewModel.reloadWords()
        return fragment.viewModel.words
    }
}
