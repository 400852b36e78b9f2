/*
 * Builds and runs one round of a verb spelling game inside a given container view. The constructor
 * fills in the word, its label and five option buttons, animates them in, and adds one blank per
 * answer part. Tapping an option flies it toward the first empty blank; a delayed check then joins
 * the tags of the filled blanks, compares them with the joined answer parts, and reports through
 * VerbGameCallback and the shared isAnswered flag. Every timer subscription is added to
 * disposable, so disposing it cancels pending steps. run re-renders the text when the display
 * setting changes, and findCachedViewById backs every view lookup.
 */
package app.game.ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.game.verb.view.ActionCallback
import cn.lingodeer.plus.R
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.VerbChooseOption
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.addTo
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * isAnswered and optionRects are shared with the caller. isAnswered is set to true once a round
 * ends with a correct or full wrong answer. optionRects is cleared and refilled with the options'
 * global visible rectangles, in optionViews order.
 */
class VerbGameView(
    private val containerView: View,
    private val verbChooseOption: VerbChooseOption,
    private val isAnswered: AtomicBoolean,
    private val optionRects: ArrayList<Rect>,
    val callback: VerbGameCallback,
    private val audioPlayback: AudioPlayback,
    private val soundPath: String
) : ActionCallback {
    /**
     * The correct path calls onAnswered then onCorrect. A full wrong answer calls onAnswered then
     * onWrong.
     */
    interface VerbGameCallback {
        fun onAnswered()
        fun onWrong()
        fun onCorrect()
        fun onNext()
    }

    /**
     * Holds only the pending timer from scheduleRectRefresh, so each new call disposes the
     * previous one first.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Created on the first lookup and keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Built while the object is constructed, so viewCache must stay declared above it. A later `=
     * null` initializer would run after these lookups and wipe the cache. Index i here pairs with
     * spellOptions[i].
     */
    private val optionViews = arrayOf<AppCompatTextView>(
            containerView.tv_option_1,
            containerView.tv_option_2,
            containerView.tv_option_3,
            containerView.tv_option_4,
            containerView.tv_option_5).toList()

    /**
     * Every timer subscription in this class is added here, including those from click handlers
     * and scheduleRectRefresh.
     */
    val disposable = AndroidDisposable()
    /**
     * Ensures the correct-answer effects run at most once, even if several pending checks see the
     * completed answer.
     */
    private val correctShown = AtomicBoolean(false)

    // Views of the container layout, resolved through the view cache
    private val View.tv_option_1: AppCompatTextView
        get() = findCachedViewById(R.id.tv_option_1) as AppCompatTextView
    private val View.tv_option_2: AppCompatTextView
        get() = findCachedViewById(R.id.tv_option_2) as AppCompatTextView
    private val View.tv_option_3: AppCompatTextView
        get() = findCachedViewById(R.id.tv_option_3) as AppCompatTextView
    private val View.tv_option_4: AppCompatTextView
        get() = findCachedViewById(R.id.tv_option_4) as AppCompatTextView
    private val View.tv_option_5: AppCompatTextView
        get() = findCachedViewById(R.id.tv_option_5) as AppCompatTextView
    private val View.tv_verb: AppCompatTextView
        get() = findCachedViewById(R.id.tv_verb) as AppCompatTextView
    private val View.tv_displace: TextView
        get() = findCachedViewById(R.id.tv_displace) as TextView
    private val View.iv_verb_result: ImageView
        get() = findCachedViewById(R.id.iv_verb_result) as ImageView
    private val View.tv_trans: TextView
        get() = findCachedViewById(R.id.tv_trans) as TextView
    private val View.tv_extra_info: TextView
        get() = findCachedViewById(R.id.tv_extra_info) as TextView
    /**
     * Holds one TextView per answer part. A null tag means the blank is still empty.
     */
    private val View.ll_blank: FlexboxLayout
        get() = findCachedViewById(R.id.ll_blank) as FlexboxLayout

    init {
        // The verb, its label and all five options start at zero scale and grow to full size over
        // 300 ms.
        containerView.tv_verb.scaleX = 0f
        containerView.tv_verb.scaleY = 0f
        containerView.tv_verb.animate().scaleX(1f).scaleY(1f).setDuration(300).start()

        containerView.tv_displace.scaleX = 0f
        containerView.tv_displace.scaleY = 0f
        containerView.tv_displace.animate().scaleX(1f).scaleY(1f).setDuration(300).start()

        optionViews.forEach {
            it.scaleX = 0f
            it.scaleY = 0f
            it.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
        }

        // The result image is preset to the wrong drawable. Its visibility is only changed after a
        // check.
        containerView.iv_verb_result.setImageResource(R.drawable.ic_game_verb_wrong)

        // Record the option positions once the scale-in animation has finished
        Observable.timer(300, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Long>{
                    // Clearing first keeps exactly five rectangles, replacing any from an earlier
                    // measurement.
                    optionRects.clear()
                    optionViews.forEach {
                        val rect = Rect()
                        it.getGlobalVisibleRect(rect)
                        optionRects.add(rect)
                    }
                })
                .addTo(disposable)

        containerView.tv_trans.text = verbChooseOption.word.trans
        containerView.tv_verb.text = if (verbChooseOption.word.word.length > 10)
            verbChooseOption.word.word
        else {
            // Only words of ten characters or fewer are forced onto one line; longer ones may
            // wrap.
            containerView.tv_verb.maxLines = 1
            verbChooseOption.word.word
        }

        // With keyLanguage 3 and the present tense, a fixed pronoun label is shown. Otherwise
        // displaceName is shown, and the label is removed from layout when that name is empty.
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 3L && verbChooseOption.tense == "present") {
            containerView.tv_displace.text = "he/she/it"
        } else {
            containerView.tv_displace.text = verbChooseOption.displaceName
            if (verbChooseOption.displaceName.isEmpty()) {
                containerView.tv_displace.visibility = View.GONE
            }
        }

        // Only for keyLanguage 1. With jp_verb_display 1 (the default), the word stays the main
        // text and zhuyin goes to the extra line, but only if it differs from the word. Any other
        // value hides the extra line and shows zhuyin as the main text, matching what run does.
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L) {
            if (MMKV.defaultMMKV().decodeInt("jp_verb_display", 1) == 1) {
                if (verbChooseOption.word.zhuyin != verbChooseOption.word.word) {
                    containerView.tv_extra_info.text = verbChooseOption.word.zhuyin
                }
            } else {
                containerView.tv_extra_info.visibility = View.GONE
                containerView.tv_verb.text = verbChooseOption.word.zhuyin
            }
        }

        // One empty underlined blank per answer part
        for (answer in verbChooseOption.spellAnswers) {
            // Each blank starts with a null tag and the six-space placeholder text, which the
            // later check compares against.
            val tipTv = TextView(containerView.context)
            tipTv.setBackgroundResource(R.drawable.bg_verb_game_under_line)
            tipTv.text = "      "
            tipTv.textSize = 18f
            tipTv.setTextColor(ContextCompat.getColor(containerView.context, R.color.color_white))
            containerView.ll_blank.addView(tipTv)
        }

        for (index in optionViews.indices) {
            val tv = optionViews[index]
            // spellOptions must have at least five entries. The raw option string is kept in the
            // tag, and both the check and run read it back from there.
            val option = verbChooseOption.spellOptions[index]
            tv.tag = option
            if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L) {
                if (MMKV.defaultMMKV().decodeInt("jp_verb_display", 1) == 1) {
                    // The displayed text is one side of the colon with '/', '[' and ']' removed.
                    // For example, an option "a/b:c[d]" shows "ab" in mode 1 and "cd" otherwise.
                    tv.text = option.split(":")[0].replace("/", "").replace("[", "").replace("]", "")
                } else {
                    tv.text = option.split(":")[1].replace("/", "").replace("[", "").replace("]", "")
                }

            } else {
                tv.text = option.replace("/", "").replace("[", "").replace("]", "")
            }

            if (tv.text.length <= 10) {
                tv.maxLines = 1
            }

            // Each tap plays the click sound, claims the first empty blank, animates the option
            // into it, and schedules a move step and an answer check.
            tv.setOnClickListener {
                audioPlayback.play(R.raw.game_verb_click)
                // Counts blanks whose tag is still null. If this is one or fewer, the tap fills
                // the last blank and every option is disabled.
                var blankCount = 0
                for (index in 0 until containerView.ll_blank.childCount) {
                    if ((containerView.ll_blank.getChildAt(index) as TextView).tag == null) {
                        blankCount++
                    }
                }

                // The last blank is being filled, so no further option may be picked
                if (blankCount <= 1) {
                    optionViews.forEach {
                        it.isEnabled = false
                    }
                }

                val blankLoc = intArrayOf(0, 0)
                val optionLoc = intArrayOf(0, 0)
                var tagTv: TextView? = null

                // Finds the first empty blank and takes its on-screen center. The tap's option is
                // measured the same way, so the translation runs center to center.
                for (index in 0 until containerView.ll_blank.childCount) {
                    val child = containerView.ll_blank.getChildAt(index) as TextView
                    if (child.tag == null) {
                        tagTv = child
                        child.getLocationOnScreen(blankLoc)
                        blankLoc[0] += child.width / 2
                        blankLoc[1] += child.height / 2
                        break
                    }
                }

                // The blank's tag is claimed at once, so a quick second tap targets the next blank
                // even before this animation ends.
                tagTv?.tag = tv.tag
                tv.getLocationOnScreen(optionLoc)
                optionLoc[0] += tv.width / 2
                optionLoc[1] += tv.height / 2

                // The option shrinks to zero while moving by the center-to-center offset, over 400
                // ms.
                ObjectAnimator.ofPropertyValuesHolder(tv,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0f),
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, blankLoc[0].toFloat() - optionLoc[0]),
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, blankLoc[1].toFloat() - optionLoc[1])
                ).setDuration(400).start()

                // Fires when the 400 ms animation ends, passing the claimed blank and the tapped
                // option.
                Observable.timer(400, TimeUnit.MILLISECONDS, Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(VerbOptionMoveConsumer(tagTv, tv))
                        .addTo(disposable)

                tv.isEnabled = false

                // The check runs 100 ms after the move step, so it sees that step's result.
                Observable.timer(500, TimeUnit.MILLISECONDS, Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<Long> {
                    var correctCount = 0

                    val builder = StringBuilder()
                    for (index2 in 0 until containerView.ll_blank.childCount) {
                        val child = containerView.ll_blank.getChildAt(index2) as TextView
                        // A blank counts only when its tag is set and its text is no longer the
                        // six-space placeholder. correctCount is therefore the number of blanks
                        // actually shown as filled.
                        if (child.tag != null && child.text != "      ") {
                            if (child.tag is String) {
                                builder.append((child.tag as String))
                                correctCount++
                            }
                        }
                    }

                    val correctBuilder = StringBuilder()
                    verbChooseOption.spellAnswers.forEach {
                        correctBuilder.append(it)
                    }

                    // With answers ["ab","c"], filling tags "ab" then "c" gives "abc", which is
                    // correct. "c" then "ab" gives "cab" with both blanks counted, so it takes the
                    // wrong path. "ab" alone gives "ab" with a count of 1 of 2, so nothing happens
                    // and play continues.
                    val isCorrect = builder.toString() == correctBuilder.toString()
                    val isAll = correctCount == containerView.ll_blank.childCount

                    if (isCorrect) {
                        callback.onAnswered()
                        isAnswered.set(true)
                        // Filled blanks are recolored, the correct image is shown, and a follow-up
                        // step is scheduled.
                        if (!correctShown.get()) {
                            for (index2 in 0 until containerView.ll_blank.childCount) {
                                val child = containerView.ll_blank.getChildAt(index2) as TextView
                                child.setTextColor(Color.parseColor("#7BFF02"))
                            }
                            correctShown.set(true)
                            callback.onCorrect()
                            containerView.iv_verb_result.setImageResource(R.drawable.ic_game_verb_correct)
                            containerView.iv_verb_result.visibility = View.VISIBLE

                            // Wait longer when the answer sound is played
                            var delay = 1200L
                            // With a sound path set, the wait grows by the sound's duration; for
                            // example, an 800 ms sound gives 2000 ms. With an empty path, the wait
                            // stays at 1200 ms and no sound plays.
                            if (soundPath.isNotEmpty()) {
                                delay = 1200L + PhoneUtil.getSoundDuration(soundPath, 1f)
                                audioPlayback.play(soundPath)
                            }
                            // The follow-up consumer receives this view after the computed delay.
                            Observable.timer(delay, TimeUnit.MILLISECONDS, Schedulers.computation())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(ReloadAfterDownloadConsumer(this))
                                    .addTo(disposable)
                        }
                    } else if (isAll) {
                        // Reached only when every blank is filled and the joined tags differ from
                        // the answer.
                        callback.onAnswered()
                        isAnswered.set(true)
                        for (index2 in 0 until containerView.ll_blank.childCount) {
                            val child = containerView.ll_blank.getChildAt(index2) as TextView
                            child.setTextColor(Color.parseColor("#FF8823"))
                        }
                        callback.onWrong()
                        containerView.iv_verb_result.setImageResource(R.drawable.ic_game_verb_wrong)
                        containerView.iv_verb_result.visibility = View.VISIBLE

                        // A consumer receives this view 700 ms after the wrong result is shown.
                        Observable.timer(700, TimeUnit.MILLISECONDS, Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(VerbResultHideConsumer(this))
                                .addTo(disposable)
                    }
                }, LambdaCheckConsumerB {
                    // Errors in the check are only printed; the round state is left as it was.
                    it.printStackTrace()
                }).addTo(disposable)
            }
        }
    }

    companion object {
        /**
         * Disposing the previous timer before scheduling means repeated calls within 300 ms leave
         * only the newest one pending. The new timer is also added to the view's disposable.
         */
        fun scheduleRectRefresh(gameView: VerbGameView) {
            gameView.timerDisposable?.dispose()
            gameView.timerDisposable = Observable.timer(300, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DisposeConsumer(gameView), LambdaCheckConsumerB(Throwable::printStackTrace))
                    .addTo(gameView.disposable)
        }
    }

    /**
     * Re-renders the verb, options and filled blanks when the display setting changes. It applies
     * only when keyLanguage is 1.
     */
    override fun run() {
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != 1L) return
        // Values other than 0 and 1 change nothing.
        when (MMKV.defaultMMKV().decodeInt("jp_verb_display", 1)) {
            1 -> {
                containerView.tv_extra_info.visibility = View.VISIBLE
                containerView.tv_verb.text = verbChooseOption.word.word
                optionViews.forEach { tv ->
                    val option = tv.tag as String
                    // Tags are cast to String, so every option view must have had its tag set by
                    // the constructor first.
                    tv.text = option.split(":")[0].replace("/", "").replace("[", "").replace("]", "")
                }

                for (index2 in 0 until containerView.ll_blank.childCount) {
                    val child = containerView.ll_blank.getChildAt(index2) as TextView
                    if (child.tag != null) {
                        val option = (child.tag as String).split(":")
                        child.text = option[0].replace("/", "").replace("[", "").replace("]", "")
                    }
                }
            }
            // Mode 0 reads the part after the colon, so every option tag must contain ':';
            // otherwise index 1 throws.
            0 -> {
                containerView.tv_extra_info.visibility = View.GONE
                containerView.tv_verb.text = verbChooseOption.word.zhuyin
                for (tv in optionViews) {
                    val option = tv.tag as String
                    tv.text = option.split(":")[1].replace("/", "").replace("[", "").replace("]", "")
                }

                for (index2 in 0 until containerView.ll_blank.childCount) {
                    val child = containerView.ll_blank.getChildAt(index2) as TextView
                    if (child.tag != null) {
                        val option = (child.tag as String).split(":")
                        child.text = option[1].replace("/", "").replace("[", "").replace("]", "")
                    }
                }
            }
        }
    }

    /**
     * The verb and label shrink over 300 ms, and the options over a shorter 100 ms.
     */
    fun hideVerbViews() {
        containerView.tv_verb.animate().scaleX(0f).scaleY(0f).setDuration(300).start()
        containerView.tv_displace.animate().scaleX(0f).scaleY(0f).setDuration(300).start()
        optionViews.forEach {
            it.animate().scaleX(0f).scaleY(0f).setDuration(100).start()
        }
    }

    // Looks a view up in the container once and keeps it for later calls
    fun findCachedViewById(id: Int): View? {
        // The map is created on the first call.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A null result is also stored, but since null fails this check, that id is looked up
        // again on each later call.
        if (view == null) {
            view = containerView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

}
