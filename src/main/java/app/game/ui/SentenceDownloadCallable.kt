/*
 * Reloads the sentences in the fragment's view model and returns the fresh list as this Callable's
 * result.
 */
package app.game.ui

import com.ralnedex.lingoskill.ui.SentenceGameDownloadFragment
import java.util.concurrent.Callable

class SentenceDownloadCallable(private val fragment: SentenceGameDownloadFragment) : Callable<Any?> {
  override fun call(): Any? {
    fragment.viewModel.reloadSentences()
    return fragment.viewModel.getSentences()
  }
}
