/*
 * Tracks a vocabulary-quiz session: words from VocabularyCache, answer counters, play and lock
 * flags and the level selection. loadWords appends a batch. reloadWords resets the state and then
 * replaces the list, unless the session is locked or playing. The first element of each cache
 * result sets isCompleted.
 */
package app.game.levels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.verb.quiz.VocabularyCache
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.GameVocabularyLevelGroup
import com.ralnedex.lingoskill.`object`.WordOptions
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil

class VocabularyQuizViewModel : ViewModel() {
        /**
         * Set by the first load to the cache's returned list; later loads add to that same list,
         * or clear and refill it.
         */
        lateinit var words: MutableList<GameVocabulary>

    var curIndex = 0
    var rightCount = 0
    var wrongCount = 0
    var doCount = 0

    var isLoading = false
    lateinit var curWordOptions: WordOptions
    val lastEight = ArrayList<GameVocabulary>()
    var isFinished = false
    var isReviewing = false
    var isReview = false
    var isCompleted = false
    var isAnswered = false
    var isPlaying = false
    var isLocked = false
    var curPosition = -1

    var levelGroup: GameVocabularyLevelGroup? = null
    var levelGroups: MutableLiveData<MutableList<GameVocabularyLevelGroup>>? = null
    var levelId: Long = 1L
    val disposables = AndroidDisposable()

    // Id groups, each joined with ';'
    val samePairIds = arrayOf(
        "206;207", "525;531", "537;540", "425;426", "437;439",
        "859;860;861", "863;864", "1265;1266;1283", "1361;1362", "2204;2205;2207"
    )

    init { resetState() }

    public override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Requires curWordOptions to be assigned; the path is the data directory plus the audio file
     * name for its word's wordId.
     */
    fun getAudioPath(): String = DirUtil.getCurDataDir() + DlResUtil.getGameWordAudioFileName(curWordOptions.word.wordId)

    /**
     * isLocked and isPlaying are not reset here, so they still gate reloadWords.
     */
    fun resetState() {
        isLoading = false
        isReviewing = false
        isFinished = false
        isReview = false
        isCompleted = false
        isAnswered = false
        rightCount = 0
        wrongCount = 0
        doCount = 0
        curIndex = 0
        lastEight.clear()
        curPosition = -1
    }

    fun loadWords() {
        val result = VocabularyCache.next()
        isCompleted = result.first
        if (!this::words.isInitialized) words = result.second
        else words.addAll(result.second)
    }

    fun reloadWords() {
        resetState()
        // resetState has already cleared isCompleted, so a blocked reload leaves it false and
        // keeps the old words in place.
        if (isLocked || isPlaying) return
        val result = VocabularyCache.next()
        isCompleted = result.first
        if (!this::words.isInitialized) words = result.second
        else { words.clear(); words.addAll(result.second) }
    }
}
