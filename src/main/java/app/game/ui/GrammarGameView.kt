package app.game.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.verb.quiz.GameDbHelper
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GrammarSent
import com.ralnedex.lingoskill.`object`.GrammarWord
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.RndUtil
import com.ralnedex.lingoskill.unity.TYPE_CUOWU
import com.ralnedex.lingoskill.unity.TYPE_DIUSHI
import com.ralnedex.lingoskill.unity.TYPE_NORMAL
import com.ralnedex.lingoskill.unity.TYPE_RONGYU
import com.ralnedex.lingoskill.unity.TYPE_YUXU
import com.ralnedex.lingoskill.widget.game.SentenceLinear
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.TimeUnit

/**
 * One grammar card. The sentence is shown as it is (TYPE_NORMAL) or with the fault one of its
 * models holds: two words swapped (TYPE_YUXU), a word left out (TYPE_DIUSHI), a word too many
 * (TYPE_RONGYU) or a wrong word (TYPE_CUOWU), picked at random among the models the sentence has.
 * The player says whether the sentence is right. showAnswer marks the words; for a faulty sentence
 * a right answer, or a second call after a wrong one, plays the correction before the result is
 * reported.
 */
class GrammarGameView(activity: Activity, val sentence: GrammarSent) {

    /** Hears whether the player's answer was right. */
    fun interface AnswerCallback {
        fun onResult(isRight: Boolean)
    }

    /** What the correction reports to: the callback, and the answer given (true = "right"). */
    class ChallengeRoundOwnerListener(val callback: AnswerCallback, val flag: Boolean)

    /** The card a posted step works on. */
    class ChallengeRoundOwnerTask(val gameView: GrammarGameView)

    val gameType: Int
    /** Disposed by the game before the next card; it ends the card's pending steps. */
    var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    private val disposable = AndroidDisposable()
    private val view: View = LayoutInflater.from(activity).inflate(R.layout.include_grammar_game_card, null)
    private val sentenceLinear: SentenceLinear = view.findViewById(R.id.sentence_linear)
    private var answered = false

    init {
        GrammarSent.loadFullGrammarSentence(sentence,
                GameDbHelper.getInstance().daoSession.grammarPointDao.load(sentence.grammarPointId))
        val types = arrayListOf(TYPE_NORMAL)
        if (sentence.getYUXU_WORDS().count { it.isKeyPoint } == 2) types.add(TYPE_YUXU)
        if (sentence.getDIUSHI_WORDS().any { it.isKeyPoint }) types.add(TYPE_DIUSHI)
        if (sentence.getRONGYU_WORDS().any { it.isKeyPoint }) types.add(TYPE_RONGYU)
        if (sentence.getCUOWU_WORDS().any { it.isKeyPoint }) types.add(TYPE_CUOWU)
        gameType = types[RndUtil.producePositive(types.size)]
        sentenceLinear.setWords(wordsOf(gameType), gameType)
        compositeDisposable?.add(Disposables.fromAction { disposable.dispose() })
    }

    private fun wordsOf(type: Int): List<GrammarWord> = when (type) {
        TYPE_YUXU -> sentence.getYUXU_WORDS()
        TYPE_DIUSHI -> sentence.getDIUSHI_WORDS()
        TYPE_RONGYU -> sentence.getRONGYU_WORDS()
        TYPE_CUOWU -> sentence.getCUOWU_WORDS()
        else -> sentence.getNORMAL_WORDS()
    }

    /** The card takes the place of the one before it. */
    fun attachTo(container: FrameLayout) {
        container.removeAllViews()
        container.addView(view)
    }

    /**
     * flag is the player's answer: true says the sentence is right. A normal sentence is right
     * when flag is; a faulty one when it is not.
     */
    fun showAnswer(flag: Boolean, callback: AnswerCallback) {
        if (gameType == TYPE_NORMAL) {
            for (cell in sentenceLinear.getmGrammarPointViews()) {
                cell.setBackgroundResource(if (flag) R.drawable.grammar_game_word_bg_3 else R.drawable.grammar_game_word_bg_2)
            }
            callback.onResult(flag)
            return
        }
        if (flag && !answered) {
            // A first wrong answer only marks the fault; the correction waits for a second call.
            answered = true
            sentenceLinear.setCorrectView(false)
            callback.onResult(false)
            return
        }
        answered = true
        sentenceLinear.setCorrectView(!flag)
        val done = SentenceAnimationListener(ChallengeRoundOwnerListener(callback, flag))
        val cell1 = view.findViewById<TextView>(R.id.yuxu_cell_1)
        val cell2 = view.findViewById<TextView>(R.id.yuxu_cell_2)
        when (gameType) {
            TYPE_YUXU -> {
                // The two swapped words fly to their right places: the second one to the first slot.
                cell2.text = sentenceLinear.pointWords[1].word
                cell1.text = sentenceLinear.pointWords[0].word
                cell1.visibility = View.VISIBLE
                cell2.visibility = View.VISIBLE
                view.findViewById<View>(R.id.arrow_top).visibility = View.VISIBLE
                view.findViewById<View>(R.id.arrow_bottom).visibility = View.VISIBLE
                sentenceLinear.reSortWord(cell1, cell2, disposable, object : SentenceLinear.AnimationListener {
                    override fun onCompletion() {
                        view.post(DownloadRefreshRunnable(ChallengeRoundOwnerTask(this@GrammarGameView)))
                        done.onCompletion()
                    }
                })
            }
            TYPE_DIUSHI -> {
                cell1.text = sentenceLinear.pointWords[0].word
                cell1.visibility = View.VISIBLE
                sentenceLinear.insertWord(cell1, disposable, done)
            }
            else -> {
                if (gameType == TYPE_CUOWU) {
                    // The wrong word gives way to the right one.
                    sentenceLinear.removeAllViews()
                    sentenceLinear.initLinear(wordsOf(gameType), true)
                }
                Observable.timer(600L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ done.onCompletion() }, Throwable::printStackTrace)
                        .let { disposable.add(it) }
            }
        }
    }

    fun hideArrows() {
        view.findViewById<View>(R.id.arrow_top).visibility = View.GONE
        view.findViewById<View>(R.id.arrow_bottom).visibility = View.GONE
    }

    /** Stops the card's pending steps (the correction's timers) and takes the arrows away. */
    fun cancel() {
        disposable.dispose()
        hideArrows()
    }
}
