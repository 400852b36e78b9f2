/*
 * Stores each emitted value in viewModel.levelGroups, cast unchecked to
 * ArrayList<GameVocabularyLevelGroup>.
 */
package app.game.levels

import com.ralnedex.lingoskill.`object`.GameVocabularyLevelGroup
import io.reactivex.functions.Consumer

class LevelGroupListSubscriber<T>(val viewModel: WordPracticeViewModel) : Consumer<T> {
    override fun accept(gamePhraseLevelGroupDataList: T) {
        viewModel.levelGroups.value = gamePhraseLevelGroupDataList as ArrayList<GameVocabularyLevelGroup>
    }
}
