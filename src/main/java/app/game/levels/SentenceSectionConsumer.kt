/*
 * Publishes the loaded sentence level groups to the view model, skipping the update when
 * levelGroups is null.
 */
package app.game.levels

import com.ralnedex.lingoskill.`object`.GameSentenceLevelGroup
import io.reactivex.functions.Consumer

class SentenceSectionConsumer(private val sentenceViewModel: SentenceQuizViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        sentenceViewModel.levelGroups?.value = t as ArrayList<GameSentenceLevelGroup>
    }
}
