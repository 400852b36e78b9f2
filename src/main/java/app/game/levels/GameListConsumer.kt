/*
 * Casts each emitted value to a GameVerbGroup list and posts it to gameVerbGroupData, from any
 * thread.
 */
package app.game.levels

import com.ralnedex.lingoskill.`object`.GameVerbGroup
import io.reactivex.functions.Consumer

class GameListConsumer(val presenter : VerbGameViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        presenter.gameVerbGroupData.postValue(t as List<GameVerbGroup>)
    }
}
