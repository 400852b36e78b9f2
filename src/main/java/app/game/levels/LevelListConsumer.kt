package app.game.levels

import com.ralnedex.lingoskill.`object`.GameGrammarLevelGroup
import io.reactivex.functions.Consumer

class LevelListConsumer<T>(val viewModel: GrammarGameViewModel) :
    Consumer<T> {

    override fun accept(arrayList: T) {
        // Each emitted list is passed unchanged to the view model's level group LiveData.
        viewModel.levelGroupLiveData?.value = arrayList as List<GameGrammarLevelGroup>
    }
}
