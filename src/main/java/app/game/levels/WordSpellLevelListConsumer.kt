/*
 * An RxJava Consumer that casts the loaded result to a list of vocabulary level groups and
 * publishes it on the view model's levelGroupsLiveData. It does nothing when that LiveData is
 * null.
 */
package app.game.levels

import com.ralnedex.lingoskill.`object`.GameVocabularyLevelGroup
import io.reactivex.functions.Consumer

class WordSpellLevelListConsumer<T>(val viewModel: WordSpellGameViewModel) : Consumer<T> {
    override fun accept(t: T) {
        val levels = (t as ArrayList<GameVocabularyLevelGroup>)
        viewModel.levelGroupsLiveData?.value = levels
    }
}
