/*
 * Lays out a sentence of GrammarWord cells as a column of horizontal rows that wrap at the screen
 * width minus 40dp, and slides answer views onto the cells of the key-point words. setWords stores
 * the words and game type, then calls initLinear, which rebuilds the rows and the parallel lists
 * of cells and words. reSortWord and insertWord wait a moment, clear everything, rebuild with key
 * points shown, wait for one layout pass and then animate the given views onto the key cells.
 * setCorrectView picks the result background kept in curBg; later rebuilds paint key cells with
 * it, so it must run before them for them to show the result.
 */
package com.ralnedex.lingoskill.widget.game

import android.content.Context
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.ralnedex.lingoskill.unity.DimenUtil

import cn.lingodeer.plus.R

import com.ralnedex.lingoskill.`object`.GrammarWord
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.addTo

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class SentenceLinear : LinearLayout {

    /**
     * Game mode code from setWords. Type 2 keeps the key word out of the rows until it is shown,
     * and type 4 swaps in its C texts once shown. setCorrectView also treats 1, 2 and 3/4
     * differently.
     */
    private var type = 0
    /**
     * The list given to setWords. insertWord rebuilds from it unchanged, and reSortWord reorders
     * it, so both need setWords to have run first.
     */
    private var words: List<GrammarWord>? = null
    /**
     * Cells of key-point words, in sentence order. Every initLinear call replaces this list, so
     * references from an earlier build point at views that are no longer attached.
     */
    private lateinit var mPointViews: MutableList<RelativeLayout>
    /**
     * Cells of every non-blank word, key points included. In type 2 this includes a key cell that
     * was never added to a row.
     */
    private lateinit var mGrammarPointViews: MutableList<RelativeLayout>
    lateinit var pointWords: MutableList<GrammarWord>
        private set
    /**
     * The blank cell for a null word. It is only scaled to zero and is not added to any row;
     * hideEmptyView and showEmptyView need it set.
     */
    private var mEmptyView: RelativeLayout? = null
    lateinit var grammarWords: MutableList<GrammarWord>
        private set

    /**
     * Child index in diuShiLinear where the hidden type-2 key word would sit.
     */
    private var diuShiIndex: Int = 0
    var diuShiLinear: LinearLayout? = null
    var nullLinearParent: LinearLayout? = null
    /**
     * Stays -1 until a null word is laid out. After that it holds the child index in
     * nullLinearParent where the blank would sit.
     */
    private var nullYuXuIndex = -1

    /**
     * Returns the cell now sitting where the hidden key word would go, or null if the gap is at
     * the end of its row. Throws if no type-2 key word was laid out, because diuShiLinear is still
     * null.
     */
    fun getDiuShiBeforeView(): RelativeLayout? {
        return if (diuShiIndex < diuShiLinear!!.childCount) {
            diuShiLinear!!.getChildAt(diuShiIndex) as RelativeLayout
        } else {
            null
        }
    }

    /**
     * Returns the cell after the blank's slot, or null at the row's end. nullLinearParent must
     * already be set by a null word.
     */
    fun getYuXuBeforeView(): RelativeLayout? {
        return if (nullYuXuIndex < nullLinearParent!!.childCount) {
            nullLinearParent!!.getChildAt(nullYuXuIndex) as RelativeLayout
        } else {
            null
        }
    }

    fun getmGrammarPointViews(): List<RelativeLayout> {
        return mGrammarPointViews
    }

    fun getmPointViews(): List<RelativeLayout> {
        return mPointViews
    }

    /**
     * Callback fired once the movement animation of reSortWord or insertWord ends.
     */
    interface AnimationListener {
        fun onCompletion()
    }


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Entry point. With isPointShow false, key cells get no background, and a type-2 key word is
     * left out.
     */
    fun setWords(words: List<GrammarWord>, type: Int) {
        this.words = words
        this.type = type
        initLinear(words, false)
    }

    /**
     * Adds new rows to this layout without removing existing ones, so callers that rebuild call
     * removeAllViews first. words must be non-null.
     */
    fun initLinear(words: List<GrammarWord>?, isPointShow: Boolean) {
        mPointViews = ArrayList()
        mGrammarPointViews = ArrayList()
        pointWords = ArrayList()
        grammarWords = ArrayList()
        var linearChild = newLinearLayout()
        // The 4dp gap after each cell also counts toward a row's width in the wrapping check.
        rightMargin = DimenUtil.dpToPx(4, context).toInt()
        var totalWidth = 0
        for (w in words!!) {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_sentence_word_cell, null) as RelativeLayout
            val tvPinyin = view.findViewById<TextView>(R.id.txt_pinyin)
            val tvWord = view.findViewById<TextView>(R.id.txt_word)
            val tvLuoma = view.findViewById<TextView>(R.id.txt_luoma)

            val word = Word()

            // A null word becomes the invisible blank slot. It skips the width count, so the blank
            // takes no space in the row.
            if (w.isNullWord) {
                nullYuXuIndex = linearChild.childCount
                nullLinearParent = linearChild

                tvPinyin.text = " "
                tvWord.text = " "
                tvLuoma.text = " "
                word.zhuyin = " "
                word.word = " "
                word.luoma = " "
                tvWord.tag = word

                mEmptyView = view
                mEmptyView!!.scaleX = 0f
                mEmptyView!!.scaleY = 0f
                continue
            }

            tvPinyin.text = w.zhuyin
            tvWord.text = w.word
            tvLuoma.text = w.luoma
            word.zhuyin = w.zhuyin
            word.word = w.word
            word.luoma = w.luoma
            tvWord.tag = word
            GameUtil.setAsianDisplay(tvPinyin, tvLuoma, tvWord, word)
            // A key cell is added to these lists before the type-2 check, so it is listed even
            // when it is not placed.
            mGrammarPointViews.add(view)
            grammarWords.add(w)
            if (w.isKeyPoint) {
                if (isPointShow) {
                    view.setBackgroundResource(curBg)
                }
                mPointViews.add(view)
                pointWords.add(w)
                when (type) {
                    2 -> {
                        diuShiIndex = linearChild.childCount
                        diuShiLinear = linearChild
                        // The key word stays out of the sentence until it is shown
                        if (!isPointShow) {
                            continue
                        }
                    }
                    4 -> {
                        if (isPointShow) {
                            tvPinyin.text = w.CZhuyin
                            tvWord.text = w.CWord
                            tvLuoma.text = w.CLuoma
                        }
                    }
                }
            }

            // Width uses whichever texts are shown, so a type-4 key word is measured by its C
            // texts once they replace the normal ones.
            val altShown = type == 4 && isPointShow && w.isKeyPoint
            // A cell is as wide as the wider of its reading and its word; the luoma line is not
            // measured.
            val width = Math.max(tvPinyin.paint.measureText(if (altShown) w.CZhuyin else w.zhuyin).toInt(),
                    tvWord.paint.measureText(if (altShown) w.CWord else w.word).toInt())
            // Example: screen 1080px at density 3 leaves 1080 - 120 = 960px, with a 12px margin.
            // With 900px used, a 50px cell brings the total to 962. That is over 960, but 950
            // without the margin fits, so the third branch places it with no margin. A 100px cell
            // reaches 1000 even without the margin, so it starts a new row.
            totalWidth += width + rightMargin
            val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.setMargins(0, 0, rightMargin, 0)

            // The view tag keeps the cell's row so the animations can add the row's offset to the
            // cell's position.
            if (totalWidth <= DimenUtil.getScreenWidth(context) - DimenUtil.dpToPx(40, context)) {
                view.layoutParams = lp
                view.tag = linearChild
                linearChild.addView(view)
            } else if (totalWidth - rightMargin > DimenUtil.getScreenWidth(context) - DimenUtil.dpToPx(40, context)) {
                linearChild = newLinearLayout()
                view.layoutParams = lp
                view.tag = linearChild
                linearChild.addView(view)
                // The new row's count leaves out this cell's trailing margin. The next cell adds
                // its own width and margin on top.
                totalWidth = width
            } else {
                lp.setMargins(0, 0, 0, 0)
                view.layoutParams = lp
                view.tag = linearChild
                linearChild.addView(view)
            }
        }
    }

    /**
     * Slides the visible answer views onto the key cells: tvLianXu goes to the first key cell and
     * tvYuXu to the next. It returns early if neither is visible.
     */
    fun reSortWord(tvYuXu: View, tvLianXu: View, disposable: AndroidDisposable, animationListener: AnimationListener) {
        val visibleList: MutableList<View> = ArrayList()
        if (tvLianXu.visibility == View.VISIBLE)
            visibleList.add(tvLianXu)
        if (tvYuXu.visibility == View.VISIBLE)
            visibleList.add(tvYuXu)
        if (visibleList.size == 0)
            return

        // Example: words [A, K1, B, K2] give indexList [1, 3] and [A, B]. Inserting K2 at 1 and
        // then K1 at 3 yields [A, K2, B, K1]. At least two key words are needed, or the indexList
        // reads fail.
        val grammarWords2 = ArrayList<GrammarWord>()
        val indexList = ArrayList<Int>()
        for ((index, w) in words!!.withIndex()) {
            if (w.isKeyPoint) {
                indexList.add(index)
            } else {
                grammarWords2.add(w)
            }
        }

        // Swap the two key words
        grammarWords2.add(indexList[0], words!![indexList[1]])
        grammarWords2.add(indexList[1], words!![indexList[0]])

        // The 400ms delay runs on the io scheduler and resumes on the main thread, which the view
        // work below requires. Adding the subscription to disposable ties its cancellation to the
        // owner.
        val disSend = Observable.timer(400, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    removeAllViews()
                    initLinear(grammarWords2, true)
                    // Cell positions are only valid after layout, so the animation waits for the
                    // first layout pass.
                    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // The real key cells are hidden so only the answer views that slide in
                            // show on those slots.
                            for (rlv in mPointViews)
                                rlv.visibility = View.INVISIBLE
                            for ((index, v) in mPointViews.withIndex()) {
                                // visibleList needs at least as many entries as there are key
                                // cells, or this read fails.
                                val vv = visibleList[index]
                                val rlv = mPointViews[index]
                                val lay = rlv.tag as LinearLayout
                                val cellX = rlv.x.toString()
                                val cellY = rlv.y.toString()
                                // Adds the cell's x, its row's x and this layout's x, then takes
                                // the gap between the cell centre and the view centre. This only
                                // lands right if vv is positioned in the same parent coordinates
                                // as this layout.
                                val l = (rlv.x + lay.x + (lay.parent as LinearLayout).x + rlv.width / 2 - (vv.x + vv.width / 2)).toFloat()
                                val t = (rlv.y + lay.y + (lay.parent as LinearLayout).y + rlv.height / 2 - (vv.y + vv.height / 2)).toFloat()
                                val asfds = vv.x.toString()
                                val asffdwds = vv.y.toString()
                                val animator = ObjectAnimator.ofPropertyValuesHolder(vv, PropertyValuesHolder.ofFloat("translationX", vv.x + l),
                                        PropertyValuesHolder.ofFloat("translationY", vv.y + t))
                                        .setDuration(600)
                                animator.addListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        super.onAnimationEnd(animation)
                                        vv.setBackgroundResource(R.drawable.grammar_game_word_bg_3)
                                        // The last key cell's animation reports completion; all
                                        // animations run for the same 600ms.
                                        if (index == mPointViews.size - 1) {
                                            animationListener.onCompletion()
                                        }
                                    }
                                })
                                animator.start()
                            }
                            // Removing the listener keeps the animation from starting again on
                            // later layout passes.
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                }, {
                    it.printStackTrace()
                })

        disSend.addTo(disposable)
    }

    /**
     * Rebuilds the original words with key points shown, which puts a type-2 key word back in
     * place. It then slides vv onto the first key cell over 400ms.
     */
    fun insertWord(vv: View, disposable: AndroidDisposable, listener: AnimationListener) {
        val disSend = Observable.timer(300, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    removeAllViews()
                    initLinear(words, true)
                    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Needs at least one key word, and only that first key cell is used.
                            val rlv = mPointViews[0]
                            rlv.visibility = View.INVISIBLE
                            val lay = rlv.tag as LinearLayout
                            val l = (rlv.x + lay.x + (lay.parent as LinearLayout).x + rlv.width / 2 - (vv.x + vv.width / 2)).toFloat()
                            // Subtracting half of 15dp lifts the target point above the cell's
                            // centre.
                            val t = (rlv.y + lay.y + (lay.parent as LinearLayout).y + rlv.height / 2 -
                                    (vv.y + vv.height / 2) - DimenUtil.dpToPx(15, context) / 2).toFloat()


                            val animator = ObjectAnimator.ofPropertyValuesHolder(vv, PropertyValuesHolder.ofFloat("translationX", vv.x + l),
                                    PropertyValuesHolder.ofFloat("translationY", vv.y + t))
                                    .setDuration(400)
                            animator.addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    listener.onCompletion()
                                }
                            })
                            animator.start()

                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                }, {
                    it.printStackTrace()
                })

        disSend.addTo(disposable)
    }

    /**
     * Key cells start with this background when shown. setCorrectView replaces it for later
     * rebuilds.
     */
    private var curBg = R.drawable.grammar_game_word_bg
    /**
     * Picks background 3 for a correct answer and 2 otherwise. Then, depending on type, it paints
     * or clears the current cells.
     */
    fun setCorrectView(isCrr: Boolean) {
        curBg = if (isCrr) {
            R.drawable.grammar_game_word_bg_3
        } else {
            R.drawable.grammar_game_word_bg_2
        }
        when (type) {
            1 ->
                for (rlv in mPointViews)
                    rlv.setBackgroundResource(curBg)
            // Type 2 clears the background of every non-blank cell and leaves curBg for the next
            // rebuild.
            2 ->
                for (rlv in mGrammarPointViews) {
                    rlv.setBackgroundResource(0)
                }
            // Clears all backgrounds and reveals the GrammarSlideView inside each key cell. Every
            // key cell layout needs that view, or the lookup returns null and this fails.
            3, 4 -> {
                for (rlv in mGrammarPointViews) {
                    rlv.setBackgroundResource(0)
                }
                for (rlv in mPointViews) {
                    rlv.setBackgroundResource(0)
                    val slideView = rlv.findViewById<GrammarSlideView>(R.id.slide_view)
                    slideView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Set to 4dp in pixels by initLinear. It is also the margin after each cell that is subtracted
     * when checking whether a cell fits without it.
     */
    var rightMargin = 0

    /**
     * Each row wraps its content and sits 6dp above the next one, and is attached to this layout
     * as soon as it is created.
     */
    private fun newLinearLayout(): LinearLayout {
        val lll = LinearLayout(context)
        val linLp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        linLp.setMargins(0, 0, 0, DimenUtil.dpToPx(6, context).toInt())
        lll.layoutParams = linLp
        lll.orientation = LinearLayout.HORIZONTAL
        addView(lll)
        return lll
    }

    /**
     * Scales the blank back to zero over 300ms. Throws if no null word was laid out.
     */
    fun hideEmptyView() {
        val animate = ViewCompat.animate(mEmptyView!!)
        animate.scaleX(0f)
        animate.scaleY(0f)
        animate.setDuration(300)
    }

    /**
     * Grows the blank slot to full size over 300ms, with the same precondition as hideEmptyView.
     */
    fun showEmptyView() {
        val animate = ViewCompat.animate(mEmptyView!!)
        animate.scaleX(1f)
        animate.scaleY(1f)
        animate.setDuration(300)
    }
}
