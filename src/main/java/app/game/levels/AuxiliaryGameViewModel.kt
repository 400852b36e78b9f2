/*
 * Keeps the state of one auxiliary game session: answer counters, a word buffer, the current word
 * index, and the loaded word list with its hasMore flag. reset() zeroes the counters, empties
 * wordBuffer and sets currentIndex to -1. It runs at construction and first thing in refreshWords,
 * which then replaces the list's contents, while loadWords appends the next batch. getAudioPath
 * reads curWordOptions, so that must be set first, and subscriptions held in disposable are
 * disposed in onCleared.
 */
package app.game.levels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.verb.quiz.SentenceStatusUpdater
import com.ralnedex.lingoskill.`object`.GameAuxiliary
import com.ralnedex.lingoskill.`object`.GameAuxiliaryLevelGroup
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil
import java.io.File

class AuxiliaryGameViewModel : ViewModel() {
    var correctCount = 0
    var wrongCount = 0
    var answeredCount = 0
    var skippedCount = 0
    var hasMore = false
    var reviewMode = false
    var loading = false
    var levelId = 1L
    var currentIndex = -1
    var curWordOptions: GameAuxiliary? = null
    var words: MutableList<GameAuxiliary>? = null
    var currentLevelGroup: GameAuxiliaryLevelGroup? = null
/**
 * Stays null until its owner assigns it; LevelGroupConsumer only writes to it while it is
 * non-null.
 */
var levelGroupLiveData: MutableLiveData<List<GameAuxiliaryLevelGroup>>? = null
    val wordBuffer = ArrayList<GameAuxiliary>()
    val disposable = AndroidDisposable()

    init {
        reset()
    }

    override fun onCleared() {
        disposable.dispose()
    }

    /**
     * Returns the audio file path of the current word, or an empty string when the file is missing.
     */
    fun getAudioPath(): String {
        // curWordOptions!! throws NullPointerException when no current word is set, and the file
        // name is appended directly after the data directory.
        val path = StringBuilder()
            .append(DirUtil.getCurDataDir())
            .append(DlResUtil.getGameAuxiliaryAudioFileName(curWordOptions!!.sentenceId))
            .toString()
        return if (!File(path).exists()) "" else path
    }

    fun reset() {
        hasMore = false
        answeredCount = 0
        skippedCount = 0
        wrongCount = 0
        correctCount = 0
        wordBuffer.clear()
        // reset leaves words, levelId, reviewMode and loading unchanged.
        currentIndex = -1
    }

    fun loadWords() {
        val p = SentenceStatusUpdater.b()
        hasMore = p.first as Boolean
        // The first batch becomes the list object itself, and later batches are added to that same
        // list.
        if (words == null) {
            words = p.second as MutableList<GameAuxiliary>
        } else {
            words!!.addAll(p.second as Collection<GameAuxiliary>)
        }
    }

    fun refreshWords() {
        reset()
        // reset has already run, so a call made while loading still clears the counters and buffer
        // but keeps the old words.
        if (loading) {
            return
        }
        if (reviewMode) {
            val w = SentenceStatusUpdater.a(levelId)
            hasMore = false
            if (words == null) {
                words = w as MutableList<GameAuxiliary>
            } else {
                words!!.clear()
                words!!.addAll(w)
            }
        } else {
            val p = SentenceStatusUpdater.b()
            hasMore = p.first as Boolean
            if (words == null) {
                words = p.second as MutableList<GameAuxiliary>
            } else {
                words!!.clear()
                words!!.addAll(p.second as Collection<GameAuxiliary>)
            }
        }
    }
}
