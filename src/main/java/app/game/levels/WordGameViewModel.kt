/*
 * Holds one gender-word game session: the word list drawn from GenderRepository, the session
 * counters and the answers given. loadWords appends the next batch. reloadWords resets the
 * counters and replaces the list, except in review or locked mode. recordAnswer writes to the
 * repository unless in review mode, and marks the word in finishedWords.
 */
package app.game.levels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.verb.quiz.GenderRepository
import com.ralnedex.lingoskill.unity.ArgHelper
import com.ralnedex.lingoskill.`object`.GameGender
import com.ralnedex.lingoskill.`object`.GameGenderLevelGroup
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil

class WordGameViewModel : ViewModel() {
    var currentGroup: GameGenderLevelGroup? = null
    var groupsLiveData: MutableLiveData<List<GameGenderLevelGroup>>? = null
    var currentIndex = -1
    val disposables = AndroidDisposable()

    // 仅内存中记录是否答对
    val finishedWords = ArrayList<GameGender>()
    var sessionId = 1L

    var pendingCount: Int = 0
    var hasMoreWords = false
    var skipCount: Int = 0
    lateinit var curWordOptions: GameGender
    lateinit var words: MutableList<GameGender>
    /** A level played again (from its review): the level's words, a new record when beaten. */
    var isLocked = false
    /** A test-out: three options, four lives; nothing is recorded until it is passed. */
    var isReview = false
    var xp = 0
    var cScore = 0
    /**
     * Each word is kept once in finishedWords, found by equals. Every entry with the same wordId
     * gets finishSortIndex 1 when correct and 0 when wrong, so a later answer overwrites an
     * earlier one.
     */
    fun recordAnswer(isCorrect: Boolean, gameGender: GameGender) {
        if (!isReview) {
            GenderRepository.record(gameGender.wordId, isCorrect, gameGender.levelIndex, false)
        }
        if (finishedWords.contains(gameGender).not()) {
            finishedWords.add(gameGender)
        }
        finishedWords.forEach {
            if (it.wordId == gameGender.wordId) {
                it.finishSortIndex = if (isCorrect) 1L else 0L
                val message = "answer wrong ${it.wordId}"
            }
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Needs curWordOptions to be set, or this throws. Returns an empty string when no audio file
     * exists at that path.
     */
    fun getAudioFilePath(): String {
        val filePath =
            DirUtil.getCurDataDir() + DlResUtil.getGameGenderAudioFileName(curWordOptions.wordId.toString())

        return if (ArgHelper.fileExists(filePath)) filePath else ""
    }

    fun resetState() {
        hasMoreWords = false
        xp = 0
        errorCount = 0
        skipCount = 0
        rightCount = 0
        pendingCount = 0
        finishedWords.clear()
        currentIndex = -1
    }

    /**
     * The first call adopts the repository's list object itself as words. Later calls append to
     * it, so words only grows here.
     */
    fun loadWords() {
        val dataPair = GenderRepository.next()
        hasMoreWords = dataPair.first
        if (!::words.isInitialized) {
            words = dataPair.second as MutableList<GameGender>
        } else {
            words.addAll(dataPair.second)
        }
    }

    /**
     * In review or locked mode only the counters are reset, and the current words stay as they
     * are.
     */
    fun reloadWords() {
        resetState()
        if (!isReview && !isLocked) {
            val dataPair = GenderRepository.next()
            hasMoreWords = dataPair.first
            if (!::words.isInitialized) {
                words = dataPair.second as MutableList<GameGender>
            } else {
                words.clear()
                words.addAll(dataPair.second)
            }
        }
    }

    var errorCount = 0
    var rightCount = 0

    /**
     * Runs after every property initializer above it, errorCount and rightCount included, because
     * Kotlin runs initializers and init blocks in declaration order.
     */
    init {
        resetState()
    }
}
