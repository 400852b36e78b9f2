/*
 * Holds one sentence-quiz session: the sentences from SentenceRepository, the answer counters, the
 * current item and the level selection. loadSentences appends the next batch. reloadSentences
 * resets the counters and then replaces the list with either the review set for levelId or a fresh
 * batch. getAudioPath needs curWordOptions assigned and returns an empty string when the file is
 * absent.
 */
package app.game.levels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralnedex.lingoskill.unity.ArgHelper
import app.verb.quiz.SentenceRepository
import com.ralnedex.lingoskill.`object`.GameSentence
import com.ralnedex.lingoskill.`object`.GameSentenceLevelGroup
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil

class SentenceQuizViewModel : ViewModel() {
        /**
         * Uninitialized until the first load, which keeps the repository's returned list itself;
         * later loads change that same list.
         */
        lateinit var words: MutableList<GameSentence>

    var curIndex = 0
    var rightCount = 0
    var wrongCount = 0
    var doCount = 0

    var isLoading = false
    lateinit var curWordOptions: GameSentence
    val lastEight = ArrayList<GameSentence>()
    var isReview = false
    var isCompleted = false
    var curPosition = -1
    var levelGroup: GameSentenceLevelGroup? = null
    var levelGroups: MutableLiveData<List<GameSentenceLevelGroup>>? = null

    var levelId: Long = 1L
    val disposables = AndroidDisposable()

    init { resetState() }

    public override fun onCleared() {
        disposables.dispose()
    }

    fun getAudioPath(): String {
        // The file-name key joins levelIndex and id with '-'; e.g. levelIndex 3 and id 12 give
        // "3-12".
        val audioPath = DirUtil.getCurDataDir() + DlResUtil.getGamePhraseSentenceAudioFileName("${curWordOptions.levelIndex}-${curWordOptions.id}")
        return if (ArgHelper.fileExists(audioPath)) audioPath else ""
    }

    /**
     * Leaves words, isReview, isCompleted and levelId untouched.
     */
    fun resetState() {
        isLoading = false
        rightCount = 0
        wrongCount = 0
        doCount = 0
        curIndex = 0
        lastEight.clear()
        curPosition = -1
    }

    fun loadSentences() {
        val result = SentenceRepository.next()
        // isLoading takes the pair's first value; the second value holds the sentences.
        isLoading = result.first
        if (!this::words.isInitialized) words = result.second
        else words.addAll(result.second)
    }

    fun reloadSentences() {
        resetState()
        if (isCompleted) return
        if (isReview) {
            val reviewSentences = SentenceRepository.byLevel(levelId).toMutableList()
            isLoading = false
            if (!this::words.isInitialized) words = reviewSentences
            else { words.clear(); words.addAll(reviewSentences) }
        } else {
            val result = SentenceRepository.next()
            isLoading = result.first
            if (!this::words.isInitialized) words = result.second
            else { words.clear(); words.addAll(result.second) }
        }
    }
}
