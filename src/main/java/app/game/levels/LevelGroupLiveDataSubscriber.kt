/*
 * Stores each emitted value in viewModel.levelGroupData, cast to ArrayList<GamePhraseLevelGroup>;
 * nothing happens while levelGroupData is null.
 */
package app.game.levels

import com.ralnedex.lingoskill.`object`.GamePhraseLevelGroup
import io.reactivex.functions.Consumer

class LevelGroupLiveDataSubscriber<T>(val viewModel: PhraseGameViewModel) : Consumer<T> {
    override fun accept(gamePhraseLevelGroupDataList: T) {
        viewModel.levelGroupData?.value = gamePhraseLevelGroupDataList as ArrayList<GamePhraseLevelGroup>
    }
}
