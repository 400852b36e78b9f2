package app.game.levels

import androidx.lifecycle.ViewModel
import app.verb.quiz.GrammarSentRepository
import com.ralnedex.lingoskill.`object`.GameGrammarLevelGroup
import com.ralnedex.lingoskill.`object`.GrammarSent
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil
import q.p.a0

/**
 * Sentence counterpart of AuxiliaryGameViewModel with the same paging and reset rules.
 */
class GrammarGameViewModel : ViewModel() {
    var correctCount = 0
    var wrongCount = 0
    var answeredCount = 0
    var skippedCount = 0
    var hasMore = false
    var reviewMode = false
    var loading = false
    var levelId = 1L
    var currentIndex = -1
    lateinit var currentSentence: GrammarSent
    lateinit var words: MutableList<GrammarSent>
    var currentLevelGroup: GameGrammarLevelGroup? = null
    lateinit var levelGroupLiveData: a0<List<GameGrammarLevelGroup>>
    val sentenceBuffer = ArrayList<GrammarSent>()
    val disposable = AndroidDisposable()

    init {
        reset()
    }

    override fun onCleared() {
        disposable.dispose()
    }

    /**
     * Unlike AuxiliaryGameViewModel.getAudioPath, no check is made here; the path is always
     * returned.
     */
    fun getAudioPath(): String {
        return StringBuilder()
            .append(DirUtil.getCurDataDir())
            .append(DlResUtil.getGameGrammarAudioFileName(currentSentence.sentenceId))
            .toString()
    }

    fun reset() {
        hasMore = false
        answeredCount = 0
        skippedCount = 0
        wrongCount = 0
        correctCount = 0
        sentenceBuffer.clear()
        currentIndex = -1
    }

    fun loadWords() {
        // Each call appends another page; hasMore comes from the same result pair.
        val p = GrammarSentRepository.b()
        hasMore = p.first as Boolean
        if (!::words.isInitialized) {
            words = p.second as MutableList<GrammarSent>
        } else {
            words.addAll(p.second as Collection<GrammarSent>)
        }
    }

    fun refreshWords() {
        // Runs before the loading check, so a busy refresh still zeroes counters and the buffer.
        reset()
        if (loading) {
            return
        }
        if (reviewMode) {
            // The review fetch is limited to levelId, so paging is switched off.
            val w = GrammarSentRepository.a(levelId)
            hasMore = false
            if (!::words.isInitialized) {
                words = w as MutableList<GrammarSent>
            } else {
                words.clear()
                words.addAll(w)
            }
        } else {
            val p = GrammarSentRepository.b()
            hasMore = p.first as Boolean
            if (!::words.isInitialized) {
                words = p.second as MutableList<GrammarSent>
            } else {
                words.clear()
                words.addAll(p.second as Collection<GrammarSent>)
            }
        }
    }
}
