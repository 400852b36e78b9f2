/*
 * Keeps the state of one grammar game session: counters, a sentence buffer, the index of the
 * current sentence, and the loaded sentence list. reset() also drops the list, so after
 * refreshWords in reviewMode, words stays null and allWords returns an empty list. In practice
 * mode, refreshWords loads a copy of the level's sentences and sets hasMore to false. Otherwise it
 * takes the next batch and its hasMore flag from GrammarSentRepository.next(), and loadWords
 * appends later batches.
 */
package app.game.levels

import androidx.lifecycle.ViewModel
import app.verb.quiz.GrammarSentRepository
import com.ralnedex.lingoskill.`object`.GameGrammarLevelGroup
import com.ralnedex.lingoskill.`object`.GrammarSent
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil
import androidx.lifecycle.MutableLiveData

class GrammarGameViewModel : ViewModel() {
    var correctCount = 0
    var wrongCount = 0
    var answeredCount = 0
    var skippedCount = 0
    var rightAnswerCount = 0
    var hasMore = false
    // practiceMode: a learned level played again; reviewMode: a test-out over a group of levels
    var practiceMode = false
    var reviewMode = false
    var levelId = 1L
    var wordIndex = -1
    /**
     * This is lateinit, so audioPath throws UninitializedPropertyAccessException if it runs before
     * a sentence is assigned.
     */
    lateinit var curWordOptions: GrammarSent
    var words: MutableList<GrammarSent>? = null
    var currentLevelGroup: GameGrammarLevelGroup? = null
    /**
     * Read-only aliases of currentLevelGroup and levelId.
     */
    val levelGroup get() = currentLevelGroup
    val gameLevel get() = levelId
    var levelGroupLiveData: MutableLiveData<List<GameGrammarLevelGroup>>? = null
    val sentenceBuffer = ArrayList<GrammarSent>()
    val disposable = AndroidDisposable()

    init {
        reset()
    }

    override fun onCleared() {
        disposable.dispose()
    }

    /**
     * Builds the path without checking whether the file exists.
     */
    fun audioPath(): String {
        return StringBuilder()
            .append(DirUtil.getCurDataDir())
            .append(DlResUtil.getGameGrammarAudioFileName(curWordOptions.sentenceId))
            .toString()
    }

    fun reset() {
        hasMore = false
        answeredCount = 0
        skippedCount = 0
        wrongCount = 0
        correctCount = 0
        rightAnswerCount = 0
        sentenceBuffer.clear()
        wordIndex = -1
        words = null
    }

    fun allWords(): List<GrammarSent> = words ?: emptyList()

    fun loadWords() {
        val p = GrammarSentRepository.next()
        hasMore = p.first
        // After reset, words is null, so the first batch becomes the list itself.
        if (words == null) {
            words = p.second
        } else {
            words!!.addAll(p.second)
        }
    }

    fun refreshWords() {
        // Runs before the test-out check, so a test-out still zeroes counters and the buffer.
        reset()
        if (reviewMode) {
            return
        }
        if (practiceMode) {
            val w = GrammarSentRepository.byLevel(levelId)
            hasMore = false
            words = w.toMutableList()
        } else {
            val p = GrammarSentRepository.next()
            hasMore = p.first
            words = p.second
        }
    }
}
