/*
 * Holds the state of one CT-three quiz session: the question list, answer counters, progress flags
 * and the selected level. CTThreeGameRepository supplies the questions. loadWords appends the next
 * batch, and reloadWords calls resetState and then replaces the whole list. getAudioPaths needs
 * curWordOptions to be assigned first, and onCleared disposes the subscriptions held in
 * disposables.
 */
package app.game.levels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.verb.quiz.CTThreeGameRepository
import com.ralnedex.lingoskill.`object`.GameCTThreeLevelGroup
import com.ralnedex.lingoskill.`object`.GameCTThreeQuestion
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil

class CtThreeQuizViewModel : ViewModel() {
    /**
     * Stays null until the first load; later loads reuse this same list object, so anything
     * holding the reference sees the new contents.
     */
    var words: MutableList<GameCTThreeQuestion>? = null
    var currentIndex = 0
    var correctCount = 0
    var errorCount = 0
    var mistakeCount = 0
    var answeredCount = 0
    lateinit var curWordOptions: GameCTThreeQuestion
    val answered = ArrayList<GameCTThreeQuestion>()
    var isLoading = false
    var isFinished = false
    var isReview = false
    var isCompleted = false
    var levelId: Long = 1L
    var hasMore = false
    var isReviewing = false
    var curPosition = -1
    var levelGroup: GameCTThreeLevelGroup? = null
    var levelGroups: MutableLiveData<List<GameCTThreeLevelGroup>>? = null
    val disposables = AndroidDisposable()

    init { resetState() }

    public override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Clears counters and progress flags only; words, isReview, isCompleted, levelId and
     * levelGroup keep their values.
     */
    fun resetState() {
        correctCount = 0
        errorCount = 0
        mistakeCount = 0
        answeredCount = 0
        answered.clear()
        currentIndex = 0
        isReviewing = false
        isFinished = false
        hasMore = false
        isLoading = false
        curPosition = -1
    }

    fun loadWords() {
        val result = CTThreeGameRepository.next()
        // The pair's first value says whether more batches exist; its second holds the questions
        // to append.
        hasMore = result.first
        if (words == null) words = result.second.toMutableList()
        else words!!.addAll(result.second)
    }

    fun getAudioPaths(): ArrayList<String> {
        val list = ArrayList<String>()
        // Builds one path per sentence by joining the current data directory with the audio file
        // name for its sentenceId; a question with no sentences gives an empty list.
        for (sentence in curWordOptions.sentences) {
            list.add(DirUtil.getCurDataDir() + DlResUtil.getGameCTThreeAudioFileName(sentence.sentenceId))
        }
        return list
    }

    fun reloadWords() {
        resetState()
        // A completed session is still reset but keeps its previous question list.
        if (isCompleted) return
        if (isReview) {
            val reviewWords = CTThreeGameRepository.byLevel(levelId)
            hasMore = false
            if (words == null) words = reviewWords.toMutableList()
            else { words!!.clear(); words!!.addAll(reviewWords) }
        } else {
            val result = CTThreeGameRepository.next()
            hasMore = result.first
            if (words == null) words = result.second.toMutableList()
            else { words!!.clear(); words!!.addAll(result.second) }
        }
    }
}
