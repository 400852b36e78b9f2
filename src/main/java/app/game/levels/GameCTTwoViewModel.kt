/*
 * Holds the state of one GameCTTwo play session: the word list fetched through LevelStatusUpdater,
 * progress indices and mode flags. loadWords appends the next batch, while refreshWords first
 * resets progress and then replaces the list contents. In review mode the new contents are one
 * level's words; otherwise they are the next batch. Both methods take hasMore from the batch
 * result, except in review mode, where it stays false. Anything added to disposables is disposed
 * when the ViewModel is cleared.
 */
package app.game.levels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.verb.quiz.LevelStatusUpdater
import com.ralnedex.lingoskill.`object`.GameCTTwo
import com.ralnedex.lingoskill.`object`.GameCTTwoLevelGroup
import com.ralnedex.lingoskill.unity.AndroidDisposable

class GameCTTwoViewModel: ViewModel() {
    val selectedWords: ArrayList<GameCTTwo> = arrayListOf()
    /**
     * Null until the first load; later loads refill or extend this same list instead of assigning
     * a new one.
     */
    var words: MutableList<GameCTTwo>? = null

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

    lateinit var wordsLiveData: MutableLiveData<List<GameCTTwoLevelGroup>>
    val disposables = AndroidDisposable()

    init {
        // Starts every counter from its reset value, including currentIndex at -1.
        reset()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /** A test-out plays the words of its group. */
    fun getTestOutWords(): List<GameCTTwo> = currentGroup?.list ?: ArrayList()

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
        LevelStatusUpdater.next().also { result ->
            hasMore = result.first

            if (words == null) {
                words = result.second.toMutableList()
            } else {
                // Appends, so words already loaded keep their positions and indices into the list
                // stay valid.
                words!!.addAll(result.second)
            }
        }
    }

    fun refreshWords() {
        reset()
        // The return comes after reset, so a finished session loses its progress but keeps its old
        // word list.
        if (isFinished) return
        if (isReviewMode) {
            // A review covers a single level, so hasMore is cleared: there is never a further
            // batch to load.
            LevelStatusUpdater.byLevel(levelId).also { result ->
                hasMore = false
                if (words == null) {
                    words = result.toMutableList()
                } else {
                    words!!.clear()
                    words!!.addAll(result)
                }
            }
        } else {
            LevelStatusUpdater.next().also { result ->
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
}
