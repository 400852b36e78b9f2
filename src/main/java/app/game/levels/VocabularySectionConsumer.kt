package app.game.levels

import com.ralnedex.lingoskill.`object`.GameVocabularyLevelGroup
import t.b.p.c_2

class VocabularySectionConsumer(private val viewModel: VocabularyViewModel) : c_2<Any> {
    override fun accept(t: Any) {
        // Only the ArrayList type is checked at runtime; element types are erased.
        viewModel.levelGoup.a(t as ArrayList<GameVocabularyLevelGroup>)
    }
}
