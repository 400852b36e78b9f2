/*
 * Passes at most the first 30 grammar sentences of the list to fragment.downloadZip.
 */
package app.game.ui

import com.ralnedex.lingoskill.`object`.GrammarSent
import com.ralnedex.lingoskill.ui.GrammarGameDownloadFragment
import io.reactivex.functions.Consumer
import kotlin.math.min

class GrammarListConsumer(val fragment: GrammarGameDownloadFragment) : Consumer<List<*>> {
    override fun accept(gameGrammarSentences: List<*>) {
        // 45 items give subList(0, 30); 12 items give all 12; an empty list passes on empty.
        val res = gameGrammarSentences.subList(0, min(30, gameGrammarSentences.size))
        @Suppress("UNCHECKED_CAST")
        fragment.downloadZip(res as List<GrammarSent>)
    }
}
