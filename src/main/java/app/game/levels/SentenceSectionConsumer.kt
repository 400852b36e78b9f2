package app.game.levels

import com.ralnedex.lingoskill.`object`.GameSentenceLevelGroup
import t.b.p.c_2

class SentenceSectionConsumer(private val sentenceViewModel: SentenceViewModel) : c_2<Any> {
    override fun accept(t: Any) {
        // Only the ArrayList type is checked at runtime; element types are erased.
        sentenceViewModel.levelGoup.a(t as ArrayList<GameSentenceLevelGroup>)
    }
}
