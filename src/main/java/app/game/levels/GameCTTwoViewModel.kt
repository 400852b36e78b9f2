package app.game.levels

import androidx.lifecycle.ViewModel
import app.verb.quiz.LevelStatusUpdater
import com.ralnedex.lingoskill.`object`.GameCTTwo
import com.ralnedex.lingoskill.`object`.GameCTTwoLevelGroup
import com.ralnedex.lingoskill.unity.AndroidDisposable
import q.p.a0

class GameCTTwoViewModel: ViewModel() {
    val selectedWords: ArrayList<GameCTTwo> = arrayListOf()
    lateinit var words: MutableList<GameCTTwo>

    var levelId: Long = 1
    var isFinished: Boolean = false
    var hasMore: Boolean = false
    var isReviewMode: Boolean = false

    var wordIndex: Int = 0
    var sectionIndex: Int = 0
    var groupIndex: Int = 0
    var selectedIndex: Int = 0
    var currentWord: GameCTTwo? = null

    var currentGroup: GameCTTwoLevelGroup? = null
    var currentIndex: Int = -1

    var wordsLiveData: a0<List<GameCTTwoLevelGroup>>? = null
    val disposables = AndroidDisposable()

    init {
        reset()
    }

    /**
     * Disposes pending subscriptions when the ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    fun reset() {
        hasMore = false
        wordIndex = 0
        sectionIndex = 0
        groupIndex = 0
        selectedIndex = 0
        selectedWords.clear()
        currentIndex = -1
    }

    fun loadWords() {
        LevelStatusUpdater.getNextWords().also { result ->
            hasMore = result.first

            // The first load takes the returned list itself; later loads append to it.
            if (!this::words.isInitialized) {
                words = result.second
            } else {
                words.addAll(result.second)
            }
        }
    }

    fun refreshWords() {
        reset()
        // reset runs before the finished check, so indexes and selections are cleared even when
        // nothing is loaded.
        if (isFinished) return
        // Review mode replays one fixed level, so hasMore is always false here.
        if (isReviewMode) {
            LevelStatusUpdater.getLevelWords(levelId).also { result ->
                hasMore = false
                if (!this::words.isInitialized) {
                    words = result
                } else {
                    // The list is cleared in place rather than reassigned, so holders of the same
                    // list see the new words.
                    words.clear()
                    words.addAll(result)
                }
            }
        } else {
            LevelStatusUpdater.getNextWords().also { result ->
                hasMore = result.first

                if (!this::words.isInitialized) {
                    words = result.second
                } else {
                    words.clear()
                    words.addAll(result.second)
                }
            }
        }
    }
}
