/*
 * Holds the state of the verb game: verb groups loaded once per instance, the choice options of
 * the current group, the answered options and the answer counters. Each method reads a language
 * code stored under "keyLanguage" in the default MMKV, and that code picks the loader, quiz helper
 * or audio-name scheme. curVerbOption is lateinit and is read without a check by the answer
 * methods and getCurrentAudioPath, so it must be assigned before they run. curVerbGroup is read by
 * getCurrentAudioPath when an option is present, and by loadAllOptions once it has been assigned.
 */
package app.game.levels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralnedex.lingoskill.`object`.GameVerbGroup
import com.ralnedex.lingoskill.`object`.VerbChooseOption
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.addTo
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import app.verb.quiz.VerbProgress
import app.verb.quiz.VerbQuiz
import app.verb.quiz.buildVerbChoices
import app.verb.quiz.recordWordAnswer
import app.verb.quiz.KrVerbQuiz
import com.ralnedex.lingoskill.unity.ArgHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean

class VerbGameViewModel : ViewModel() {

    /**
     * Created on the first loadVerbGroups call, and its isInitialized check keeps later calls from
     * starting another load.
     */
    lateinit var gameVerbGroupData: MutableLiveData<List<GameVerbGroup>>

    val allOptions = ArrayList<VerbChooseOption>()
    var hasLoaded = AtomicBoolean(false)
    var isLoading = AtomicBoolean(false)
    var isFinished = AtomicBoolean(false)
    var currentIndex = -1

    lateinit var curVerbOption: MutableLiveData<VerbChooseOption>
    lateinit var curVerbGroup: GameVerbGroup
    var totalCount = 0
    var streakCount = 0

    var roundCount = 0
    var answerLimit = 60
    var roundLimit = 60L
    // 已经答过的选项
    val answeredOptions = ArrayList<VerbChooseOption>()

    val disposables = AndroidDisposable()

    var isInitialized = false

    /**
     * Returns the same LiveData on every call. Only the first call creates it and subscribes a
     * load on the io scheduler, and that subscription is added to disposables so onCleared
     * disposes it.
     */
    fun loadVerbGroups(context: Context): LiveData<List<GameVerbGroup>> {
        if (!this::gameVerbGroupData.isInitialized) {
            gameVerbGroupData = MutableLiveData()
            // -1 is the default when nothing is stored; it, 3 and any value other than 1 and 2
            // take the last branch here.
            val language = MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
            if (language == 1L) {
                Observable.fromCallable(GameVerbLoader)
                    .map(VerbGroupMapper(context))
                    .subscribeOn(Schedulers.io())
                    .subscribe(GameListConsumer(this), FunctionConsumerTwo(ThrowablePrinter2))
                    .addTo(disposables)
            } else if (language == 2L) {
                Observable.fromCallable(KrGameVerbLoader())
                    .map(KrVerbGroupMapper(context))
                    .subscribeOn(Schedulers.io())
                    .subscribe(WordListSubscriber(this), FunctionConsumerTwo(ThrowablePrinter2))
                    .addTo(disposables)
            } else {
                Observable.fromCallable(VerbLoader)
                    .map(GameVerbGroupMapper(context))
                    .subscribeOn(Schedulers.io())
                    .subscribe(ListUpdateConsumer(this), FunctionConsumerTwo(ThrowablePrinter2))
                    .addTo(disposables)
            }
        }
        return gameVerbGroupData
    }

    /**
     * Records a correct answer through the language's helper, raises the total, round and streak
     * counts, and passes 1L to ArgHelper.recordGameProgress.
     */
    fun markCurrentAnswerCorrect() {
        val currentOption = curVerbOption.value
        if (currentOption != null) {
            val language = MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
            // 1, 2 and 3 each have their own helper, and -1 or any other value uses the top-level
            // recordWordAnswer.
            when (language) {
                1L -> {
                    VerbQuiz.recordAnswer(currentOption.wordId, currentOption.tense, currentOption.type, currentOption.displaceType, true, currentOption.level)
                }
                2L -> {
                    KrVerbQuiz.recordAnswer(currentOption.wordId, currentOption.tense, currentOption.type, currentOption.displaceType, true, currentOption.level)
                }
                3L -> {
                    VerbProgress.recordAnswer(currentOption.wordId, currentOption.tense, currentOption.type, currentOption.displaceType, true, currentOption.level)
                }
                else -> {
                    recordWordAnswer(currentOption.wordId, currentOption.tense, currentOption.type, currentOption.displaceType, true, currentOption.level)
                }
            }
        }

        totalCount++
        roundCount++
        streakCount++

        ArgHelper.recordGameProgress(GAME.GAME_VERB, "GAME.GAME_VERB", GameUtil, 1L)

        // 记录当前选项，并把同一单词标记为已完成
        val mutableCurrentOption = curVerbOption.value
        // The contains check keeps an option answered again from being stored twice.
        if (mutableCurrentOption != null && !answeredOptions.contains(mutableCurrentOption)) {
            answeredOptions.add(mutableCurrentOption)
        }
        // Every stored option whose wordId equals the current option's word.wordId gets
        // finishSortIndex 1, so earlier options of the same word are marked too; for example, if
        // options A and B share word 7, a correct answer on B marks both.
        answeredOptions.forEach { option ->
            if (option.wordId == curVerbOption.value?.word?.wordId) {
                option.word.finishSortIndex = 1
                option.wordId
            }
        }
    }

    /**
     * Passes false to the same helpers, but only the streak changes: it drops to 0 while the total
     * and round counts stay as they are.
     */
    fun markCurrentAnswerWrong() {
        val currentOption = curVerbOption.value
        if (currentOption != null) {
            val language = MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
            when (language) {
                1L -> {
                    VerbQuiz.recordAnswer(currentOption.wordId, currentOption.tense, currentOption.type, currentOption.displaceType, false, currentOption.level)
                }
                2L -> {
                    KrVerbQuiz.recordAnswer(currentOption.wordId, currentOption.tense, currentOption.type, currentOption.displaceType, false, currentOption.level)
                }
                3L -> {
                    VerbProgress.recordAnswer(currentOption.wordId, currentOption.tense, currentOption.type, currentOption.displaceType, false, currentOption.level)
                }
                else -> {
                    recordWordAnswer(currentOption.wordId, currentOption.tense, currentOption.type, currentOption.displaceType, false, currentOption.level)
                }
            }
        }

        streakCount = 0

        // 记录当前选项，并把同一单词标记为未完成
        val mutableCurrentOption = curVerbOption.value
        if (mutableCurrentOption != null && !answeredOptions.contains(mutableCurrentOption)) {
            answeredOptions.add(mutableCurrentOption)
        }
        // Sets finishSortIndex 0 on every stored option of the same word, clearing a marker that
        // an earlier correct answer may have set.
        answeredOptions.forEach { option ->
            if (option.wordId == curVerbOption.value?.word?.wordId) {
                option.word.finishSortIndex = 0
                option.wordId
            }
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * 返回当前动词选项的音频文件路径，文件不存在时返回空字符串。
     */
    fun getCurrentAudioPath(): String {
        val option = curVerbOption.value
        var wordName = ""
        option?.let {
            val language = MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
            // With originTense "t" and wordId 5: language 2 with originTense "a_b" and
            // displaceType 2 gives "a-5-2", and languages 1 and 3 give "t-5". Otherwise
            // displaceType -1 gives "t-5-1" and displaceType 2 gives "t-5-3", because that branch
            // adds one.
            wordName = when (language) {
                2L -> {
                    val splitStr = curVerbGroup.originTense.split("_")
                    splitStr[0] + "-" + it.wordId + "-" + it.displaceType
                }
                1L, 3L -> {
                    curVerbGroup.originTense + "-" + it.wordId
                }
                else -> {
                    if (it.displaceType == -1L) {
                        curVerbGroup.originTense + "-" + it.wordId + "-1"
                    } else {
                        curVerbGroup.originTense + "-" + it.wordId + "-" + (it.displaceType + 1)
                    }
                }
            }
        }

        // DlResUtil turns the name into a file name, which is joined to the current data
        // directory; the path is returned only when that file exists.
        val mp3Name = DirUtil.getCurDataDir() + DlResUtil.getGameVerbAudioFileName(wordName)
        if (!ArgHelper.fileExists(mp3Name)) {
            return ""
        }
        return mp3Name
    }

    /**
     * Resets the counters, limits, option lists and flags. curVerbGroup, curVerbOption and
     * gameVerbGroupData are kept, so a later loadVerbGroups does not fetch the groups again.
     */
    fun reset() {
        allOptions.clear()
        answeredOptions.clear()
        roundCount = 0
        streakCount = 0
        totalCount = 0
        answerLimit = 60
        roundLimit = 60

        hasLoaded.set(false)
        isLoading.set(false)
        isFinished.set(false)
        currentIndex = -1
        isInitialized = false
    }

    /**
     * Does nothing until curVerbGroup is assigned. Options are appended rather than replacing
     * allOptions, so calling it twice without reset adds the group's options twice.
     */
    fun loadAllOptions(context: Context) {
        if (this::curVerbGroup.isInitialized) {
            val language = MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
            when (language) {
                1L -> {
                    val chooseOptionList = VerbQuiz.getChooseOptions(curVerbGroup)
                    allOptions.addAll(chooseOptionList)
                }
                2L -> {
                    val chooseOptionList = KrVerbQuiz.buildQuestionOptions(curVerbGroup)
                    allOptions.addAll(chooseOptionList)
                }
                3L -> {
                    val chooseOptionList = VerbProgress.buildChooseOptions(context, curVerbGroup)
                    allOptions.addAll(chooseOptionList)
                }
                else -> {
                    val chooseOptionList = buildVerbChoices(curVerbGroup)
                    allOptions.addAll(chooseOptionList)
                }
            }
        }
    }
}
