/*
 * Holds the state of a word spelling game: paging flags, score counters, the current level group
 * and the accumulated word list. loadWords appends the next batch from VocabularyRepository, while
 * refreshWords resets counters and replaces the list. resetState restores the counters, selection
 * and page limits on creation and on every refresh. Subscriptions collected in disposables are
 * released when the view model is cleared.
 */
package app.game.levels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.verb.quiz.VocabularyRepository
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.GameVocabularyLevelGroup
import com.ralnedex.lingoskill.`object`.WordSpellOption
import com.ralnedex.lingoskill.unity.AndroidDisposable
import java.util.concurrent.atomic.AtomicBoolean

class WordSpellGameViewModel : ViewModel() {
    var hasMore = false
    var isRefreshing = false
    var isLoadingMore = false

    var pageSize = 90
    var maxWordCount = 90
    var requestId = 1L


    /*viewmodel-dispose*/
    val disposables = AndroidDisposable()
    override fun onCleared() {
        disposables.dispose()
    }

    private val isLoading  = AtomicBoolean(false)

    /*level*/
    var currentLevelGroup: GameVocabularyLevelGroup? = null

    /**过程中参数*/
    var position = 0
    var correctCount =0
    var wrongCount =0
    var streakCount =0
    var selectedIndex  = -1

    var isReviewMode = false
    lateinit var words: MutableList<GameVocabulary>

    val selectedWords = ArrayList<GameVocabulary>()
    var levelGroupsLiveData: MutableLiveData<List<GameVocabularyLevelGroup>>? = null

    var spellOptions: MutableLiveData<WordSpellOption>? = null

    init {
        resetState()
    }

    /**重置状态*/
    fun resetState() {
        selectedWords.clear()
        correctCount = 0
        wrongCount = 0
        streakCount = 0
        pageSize = 90
        maxWordCount = 90
        hasMore = false
        selectedIndex = -1
        position = 0
        isLoading.set(false)
    }

    /**读取数据*/
    fun loadWords(){
        val  e1 =  VocabularyRepository.next()
        hasMore = e1.first
        // The first batch becomes the list itself; later batches are appended to it.
        if(!::words.isInitialized){
            words = e1.second
        }else{
            words.addAll(e1.second)
        }

    }
    /**刷新重置 */
    fun refreshWords(){
        resetState()
        // The counters are already reset when an in-progress load or refresh makes this return
        // early.
        if (isLoadingMore || isRefreshing) return
        val  e1 =  VocabularyRepository.next()
        hasMore = e1.first

        if(!::words.isInitialized){
            words = e1.second
        }else{
            // Cleared and refilled in place, so any holder of the same list instance sees the new
            // batch.
            words.clear()
            words.addAll(e1.second)
        }
    }

}
