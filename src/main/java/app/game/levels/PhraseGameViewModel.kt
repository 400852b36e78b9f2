/*
 * Holds the state of one phrase game session: loaded phrases, score counters, limits and mode
 * flags. Phrase batches come from nextPhraseBatch. Its first value becomes isCompleted and its
 * second fills phrases. loadPhrases appends to the list, while reloadPhrases first resets the
 * counters through resetState and then replaces the list. resetState also runs at construction, so
 * a new instance and a reset one start from the same values.
 */
package app.game.levels

import app.verb.quiz.nextPhraseBatch
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralnedex.lingoskill.`object`.GamePhrase
import com.ralnedex.lingoskill.`object`.GamePhraseLevelGroup
import com.ralnedex.lingoskill.unity.AndroidDisposable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 词句游戏的 ViewModel。
 */
class PhraseGameViewModel : ViewModel() {
    var levelGroupData: MutableLiveData<List<GamePhraseLevelGroup>>? = null

    val disposables = AndroidDisposable()

    /**
     * -1 means no phrase has been shown yet, and resetState puts it back to -1.
     */
    var currentIndex = -1
    var phrases: MutableList<GamePhrase>? = null

    val phraseBuffer = ArrayList<GamePhrase>()
    var wordLimit = 60
    var roundLimit = 60L
    var currentPhrase: GamePhrase? = null

    var correctCount = 0
    var wrongCount = 0
    var selectedIndex = 0
    var sessionIndex = 0
    var isReviewing = false
    var currentLevelGroup: GamePhraseLevelGroup? = null
    var currentMode: Long = 1

    var isPaused = false
    var isCompleted = false
    var isPracticeMode = false
    var isTestOut = false
    var isMuted = false

    var isStarted = AtomicBoolean(false)
    var isSkipped = AtomicBoolean(false)

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Restores the counters, the limits, the buffer and both atomic flags. It leaves phrases,
     * currentPhrase, currentLevelGroup, currentMode and the mode flags as they are.
     */
    fun resetState() {
        correctCount = 0
        wrongCount = 0
        selectedIndex = 0
        isReviewing = false
        sessionIndex = 0
        isCompleted = false
        wordLimit = 60
        roundLimit = 60L
        phraseBuffer.clear()
        currentIndex = -1
        isStarted.set(false)
        isSkipped.set(false)
    }

    /**
     * Each call adds one batch to whatever phrases already holds, so two calls without a reload
     * keep both batches.
     */
    fun loadPhrases() {
        val loadResult = nextPhraseBatch()
        isCompleted = loadResult.first
        if (phrases == null) {
            phrases = loadResult.second as MutableList<GamePhrase>
        } else {
            phrases!!.addAll(loadResult.second)
        }
    }

    /**
     * Counters always reset. The phrase list is replaced only outside test-out and practice;
     * otherwise it keeps its old contents.
     */
    fun reloadPhrases() {
        resetState()
        if (!isTestOut && !isPracticeMode) {
            val loadResult = nextPhraseBatch()
            isCompleted = loadResult.first
            if (phrases == null) {
                phrases = loadResult.second as MutableList<GamePhrase>
            } else {
                // Clearing before adding keeps only the new batch.
                phrases!!.clear()
                phrases!!.addAll(loadResult.second)
            }
        }
    }

    /**
     * The phrases a test-out plays: up to four from each level it covers.
     */
    fun testPhrases(): List<GamePhrase> = currentLevelGroup!!.levelList!!.flatMap { it.list!!.take(4) }

    init {
        resetState()
    }
}
