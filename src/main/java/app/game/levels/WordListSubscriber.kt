/*
 * Posts each emitted value, cast to List<GameVerbGroup>, to gameVerbGroupData through postValue,
 * so it may be called off the main thread.
 */
package app.game.levels

import com.ralnedex.lingoskill.`object`.GameVerbGroup
import io.reactivex.functions.Consumer

class WordListSubscriber<T>(val viewModel: VerbGameViewModel) : Consumer<T> {
    override fun accept(gamePhraseLevelGroupDataList: T) {
        viewModel.gameVerbGroupData.postValue(gamePhraseLevelGroupDataList as List<GameVerbGroup>)
    }
}
