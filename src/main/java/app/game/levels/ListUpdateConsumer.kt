/*
 * Casts each emitted list to GameVerbGroup elements and posts it with postValue, so it may run off
 * the main thread.
 */
package app.game.levels

import com.ralnedex.lingoskill.`object`.GameVerbGroup
import io.reactivex.functions.Consumer

class ListUpdateConsumer<T>(private val presenter: VerbGameViewModel) : Consumer<T> {
    override fun accept(t: T) {
        val wordList = t as List<*>
        presenter.gameVerbGroupData.postValue(wordList as List<GameVerbGroup>)
    }
}
