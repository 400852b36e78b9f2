package app.game.ui

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.game.verb.view.ActionCallback
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.VerbChooseOption
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.addTo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Drives one verb choose round: the verb and the person (or form) asked are shown with the
 * conjugated forms to pick from; the tapped form is judged against the option's answer. The
 * optionRects list is refilled here, with index i matching the i-th shown option.
 */
class VerbChooseGameView(
    val containerView: View,
    private val verbChooseOption: VerbChooseOption,
    private val isAnswered: AtomicBoolean,
    private val optionRects: ArrayList<Rect>,
    private val callback: VerbGameView.VerbGameCallback,
    private val audioPlayback: AudioPlayback,
    private val disposable: AndroidDisposable,
    private val soundPath: String
) : ActionCallback {

    private val optionViews = listOf(R.id.tv_option_1, R.id.tv_option_2, R.id.tv_option_3, R.id.tv_option_4, R.id.tv_option_5)
        .map { containerView.findViewById<AppCompatTextView>(it) }
    private val tvVerb = containerView.findViewById<TextView>(R.id.tv_verb)
    private val tvDisplace = containerView.findViewById<TextView>(R.id.tv_displace)
    private val ivResult = containerView.findViewById<ImageView>(R.id.iv_verb_result)

    init {
        containerView.findViewById<TextView>(R.id.tv_trans).text = verbChooseOption.word.trans
        tvVerb.text = verbChooseOption.word.word
        tvDisplace.text = verbChooseOption.displaceName
        if (verbChooseOption.displaceName.isEmpty()) tvDisplace.visibility = View.GONE
        (listOf(tvVerb, tvDisplace) + optionViews).forEach {
            it.scaleX = 0f
            it.scaleY = 0f
            it.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
        }
        ivResult.setImageResource(R.drawable.ic_game_verb_wrong)

        optionViews.forEachIndexed { index, tv ->
            // One view per choice; views beyond the choices stay out of the way.
            if (index >= verbChooseOption.options.size) {
                tv.visibility = View.GONE
                return@forEachIndexed
            }
            val option = verbChooseOption.options[index]
            tv.tag = option
            tv.text = option.replace("/", "").replace("[", "").replace("]", "")
            tv.setOnClickListener { choose(tv) }
        }

        // The option positions, once the scale-in has finished
        Observable.timer(300, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                optionRects.clear()
                optionViews.filter { it.visibility == View.VISIBLE }.forEach {
                    optionRects.add(Rect().also { rect -> it.getGlobalVisibleRect(rect) })
                }
            }
            .addTo(disposable)
    }

    /** Judges the tapped choice: it is right when it is the answer as the data writes it. */
    private fun choose(tv: TextView) {
        audioPlayback.play(R.raw.game_verb_click)
        optionViews.forEach { it.isEnabled = false }
        callback.onAnswered()
        isAnswered.set(true)
        val right = optionViews.first { it.visibility == View.VISIBLE && it.tag == verbChooseOption.answer }
        right.setTextColor(Color.parseColor("#7BFF02"))
        ivResult.visibility = View.VISIBLE
        if (tv.tag == verbChooseOption.answer) {
            ivResult.setImageResource(R.drawable.ic_game_verb_correct)
            callback.onCorrect()
            // Longer when the form's sound is played
            var delay = 1200L
            if (soundPath.isNotEmpty()) {
                delay += PhoneUtil.getSoundDuration(soundPath, 1f)
                audioPlayback.play(soundPath)
            }
            Observable.timer(delay, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { next() }
                .addTo(disposable)
        } else {
            tv.setTextColor(Color.parseColor("#FF8823"))
            ivResult.setImageResource(R.drawable.ic_game_verb_wrong)
            callback.onWrong()
            // The wrong result stays for 700 ms, then VerbChooseResultHideConsumer takes it away.
            Observable.timer(700, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VerbChooseResultHideConsumer(this))
                .addTo(disposable)
        }
    }

    /** The question shrinks away; 300 ms later the next one is asked. */
    fun next() {
        (listOf(tvVerb, tvDisplace) + optionViews).forEach {
            it.animate().scaleX(0f).scaleY(0f).setDuration(300).start()
        }
        Observable.timer(300, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { callback.onNext() }
            .addTo(disposable)
    }

    /** Choose questions show no reading, so the JP display setting leaves them as they are. */
    override fun run() {}
}
