/*
 * Keeps the state of one word-game session: position and score counters, the loaded word list,
 * review and lock flags, and a few atomic flags. loadWords appends the next batch from
 * GameStatusReporter.next() to the list. reloadWords first clears the session through resetState
 * and then replaces the list. resetState also runs on construction, and onCleared disposes the
 * held disposables when the ViewModel is destroyed.
 */
package app.game.levels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.verb.quiz.GameStatusReporter
import com.ralnedex.lingoskill.`object`.GameCTOne
import com.ralnedex.lingoskill.`object`.GameCTOneLevelGroup
import com.ralnedex.lingoskill.unity.AndroidDisposable
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class CTOneWordsViewModel : ViewModel() {
    var pageIndex = 0
    var wordIndex = 0
    var correctCount = 0
    var wrongCount = 0
    var isLoading = false
    var hasMore = false
    lateinit var currentWord: GameCTOne
    var words: MutableList<GameCTOne>? = null
    var isReviewMode = false
    var isLocked = false
    var currentGroup: GameCTOneLevelGroup? = null
    var startLevel = 1L
    var levelGroupsLiveData: MutableLiveData<List<GameCTOneLevelGroup>>? = null
    val disposables = AndroidDisposable()
    var currentLevelIndex = -1
    val selectedWords = ArrayList<GameCTOne>()
    var maxWords = 60
    /**
     * Set from maxWords only here and in resetState, so a later change to maxWords takes effect in
     * batchSize only after the next reset.
     */
    var batchSize = maxWords.toLong()
    val isRunning = AtomicBoolean(false)
    var isPaused = false
    val pendingNextWord = AtomicBoolean(false)
    var xp = 0

    init {
        resetState()
    }

    override fun onCleared() {
        disposables.dispose()
    }
    /**
     * Appends rather than replaces: result.first becomes hasMore, and result.second is added to
     * words, which is created on the first call.
     */
    fun loadWords() {
        val result = GameStatusReporter.next()
        hasMore = result.first
        if (words == null) {
            words = result.second.toMutableList()
        } else {
            words!!.addAll(result.second)
        }
    }

    fun reloadWords() {
        resetState()
        // When locked, the counters are still reset, but words keeps its previous contents.
        if (!isLocked) {
            if (isReviewMode) {
                val levelWords = GameStatusReporter.byLevel(startLevel)
                // Review mode loads one whole level, so there is never a further page to fetch.
                hasMore = false
                if (words == null) {
                    words = levelWords.toMutableList()
                } else {
                    words!!.clear()
                    words!!.addAll(levelWords)
                }
            } else {
                val result = GameStatusReporter.next()
                hasMore = result.first
                if (words == null) {
                    words = result.second.toMutableList()
                } else {
                    words!!.clear()
                    words!!.addAll(result.second)
                }
            }
        }
    }

    private fun resetState() {
        isLoading = false
        hasMore = false
        wordIndex = 0
        correctCount = 0
        wrongCount = 0
        pageIndex = 0
        maxWords = 60
        batchSize = maxWords.toLong()
        xp = 0
        selectedWords.clear()
        currentLevelIndex = -1
        isRunning.set(false)
        isPaused = false
        pendingNextWord.set(false)
    }
}
