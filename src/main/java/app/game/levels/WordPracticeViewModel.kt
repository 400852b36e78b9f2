package app.game.levels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.verb.quiz.pickNextVocabularies
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.GameVocabularyLevelGroup
import com.ralnedex.lingoskill.`object`.WordOptions
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil
import java.util.concurrent.atomic.AtomicBoolean

class WordPracticeViewModel : ViewModel() {
    lateinit var curWordOptions: WordOptions
    lateinit var words: MutableList<GameVocabulary>
    var correctCount: Int = 0
    var wrongCount: Int = 0
    var errorCount: Int = 0
    var lessonStep: Int = 0
    var isPlaying: Boolean = false
    var hasNextPage: Boolean = false
    var isLoadingMore: Boolean = false
    var isFinished: Boolean=false
    var curLevelGroup: GameVocabularyLevelGroup? = null
    var levelGroups = MutableLiveData<List<GameVocabularyLevelGroup>>()
    /**
     * A value of -1 means no word has been picked yet.
     */
    var curIndex: Int = -1
    val selectedWords: ArrayList<GameVocabulary> = arrayListOf()
    var timeLimit: Int = 60
    var wordTimeLimit: Int = 60
    val isAudioPlaying: AtomicBoolean = AtomicBoolean(false)
    var currentLevel = 1L

    val disposables=AndroidDisposable()

    val curAudioPath: String
        get() = DirUtil.getCurDataDir() +
                DlResUtil.getGameWordAudioFileName(curWordOptions.word.wordId)

    /**
     * Clears per-session counters only; words, isFinished, isLoadingMore, curLevelGroup and
     * currentLevel are kept.
     */
    fun reset() {
        isPlaying = false
        hasNextPage = false

        errorCount = 0
        wrongCount = 0
        correctCount = 0
        lessonStep = 0

        timeLimit = 60
        wordTimeLimit = 60

        selectedWords.clear()

        curIndex = -1

        isAudioPlaying.set(false)
    }

    /**
     * Runs after the properties above are set but before wordIdGroups, so reset must not use
     * wordIdGroups.
     */
    init {
        reset()
    }


    override fun onCleared() {
        disposables.dispose()
    }

    val wordIdGroups = arrayOf(
        "206;207",
        "525;531",
        "537;540",
        "425;426",
        "437;439",
        "859;860;861",
        "863;864",
        "1265;1266;1283",
        "1361;1362",
        "2204;2205;2207",
    )
    /**
     * Appends the next page of words. The first call keeps the returned list itself, and later
     * calls add to it.
     */
    fun loadWords() {
        val wordsIdGroup= pickNextVocabularies()
        hasNextPage=wordsIdGroup.first
        if (!::words.isInitialized){
            words=wordsIdGroup.second
        }else{
            words.addAll(wordsIdGroup.second)
        }
    }

    fun reloadWords(){
        reset()
        // reset has already run, so the counters are cleared even when the words stay unchanged.
        if (isFinished || isLoadingMore) return

        val wordsIdGroup= pickNextVocabularies()
        hasNextPage=wordsIdGroup.first
        if (!::words.isInitialized){
            words=wordsIdGroup.second
        }else{
            words.clear()
            words.addAll(wordsIdGroup.second)
        }
    }
}
