/*
 * Wraps getReviewVocabularies so that level mode can load it through Observable.fromCallable on a
 * computation thread.
 */
package app.game.ui

import com.ralnedex.lingoskill.`object`.GameVocabulary
import java.util.concurrent.Callable

class VocabularyLoadCallable(val fragment: BaseGameDownloadFragment): Callable<List<GameVocabulary>> {
    override fun call(): List<GameVocabulary> {
        return fragment.getReviewVocabularies()
    }

}
