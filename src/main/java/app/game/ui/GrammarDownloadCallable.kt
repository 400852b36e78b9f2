package app.game.ui

import com.ralnedex.lingoskill.ui.GrammarGameDownloadFragment
import java.util.concurrent.Callable

class GrammarDownloadCallable(val fragment: GrammarGameDownloadFragment) : Callable<List<*>> {
    /**
     * refreshWords runs first, so allWords reads the refreshed list.
     */
    override fun call(): List<*> = fragment.viewModel.run {
        refreshWords()
        allWords()
    }
}
