/*
 * Publishes the loaded vocabulary level groups to the view model, skipping the update when
 * levelGroups is null.
 */
package app.game.levels

import com.ralnedex.lingoskill.`object`.GameVocabularyLevelGroup
import io.reactivex.functions.Consumer

class VocabularySectionConsumer(private val viewModel: VocabularyQuizViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        viewModel.levelGroups?.value = t as ArrayList<GameVocabularyLevelGroup>
    }
}
