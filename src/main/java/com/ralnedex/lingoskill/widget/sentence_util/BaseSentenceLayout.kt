/*
 * Lays out one sentence's list of Word objects as a row of inflated three-line item views inside a
 * FlexboxLayout, with subclasses filling each item's texts. init() builds the items. For each
 * item, setItem works out the right margin from neighbouring words and the keyLanguage id read
 * from MMKV. It also capitalizes sentence starts and can fold a following punctuation word into
 * the item's middle text. In multi-line mode the items are added at once. In single-line mode the
 * code waits for layout, then shrinks every line by one pixel until the row fits. refresh()
 * re-applies text and colors to the existing children, highlights key-word ids and moves a lone
 * trailing punctuation item off its own line. The styling setters only store values that later
 * init or refresh calls read.
 */
package com.ralnedex.lingoskill.widget.sentence_util

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.ralnedex.lingoskill.unity.DimenUtil

import cn.lingodeer.plus.R

import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.Word
import com.tencent.mmkv.MMKV

import androidx.core.content.ContextCompat

import java.util.Locale

/**
 * Each instance holds one sentence and one target FlexboxLayout. Flags and setters must be applied
 * before init(), because setItem, checkPunch and setClickListener read them while items are built.
 */
abstract class BaseSentenceLayout {
    protected var words: List<Word>
    /**
     * Holds ids separated by semicolons. Only setKeyWordFrameColor reads it, and only during
     * refresh().
     */
    protected var keyWord: String?
    protected var context: Context

    var flexboxLayout: FlexboxLayout
    var onItemClickListener: OnItemClickListener? = null
    var popupWindow: PopupWindow? = null
    var onPopDismissListener: OnPopDismissListener? = null
    val clickPosition = -1
    var autoDismiss = true
    /**
     * A color of 0 means unset, and setItem and refreshItem then fall back to the color resources,
     * so a color value of exactly 0 cannot be chosen through setTextColor.
     */
    protected var topColor: Int = 0
    protected var middleColor: Int = 0
    protected var bottomColor: Int = 0
    protected var shadowColor: Int = 0
    /**
     * Sizes are in sp, the default unit of TextView.setTextSize(Float), and 0 keeps the layout's
     * size. Only setItem applies them, so refresh() never resizes.
     */
    protected var topSize: Int = 0
    protected var middleSize: Int = 0
    protected var bottomSize: Int = 0
    /**
     * Gap after each item, in dp. setItem converts it to pixels and may override it with 0 for
     * punctuation neighbours, quotes and per-language cases.
     */
    @JvmField var rightMargin = 8
    var isSentenceLearn = false
    /**
     * Must be true for the shadowColor set by setTextShadow to be used.
     */
    var hasShadow = false
    /**
     * Makes init() take the measured, shrink-to-fit path instead of adding items directly.
     */
    var isSingleLine = false
    private var disableClick = false
    /**
     * 需要检查标点：
     * 标点合并前面的文字
     */
    var isCheckPunch = false
    /**
     * Maps the index of a word to the wordType-1 word right after it. It is null until checkPunch
     * runs; after that, setItem appends the mapped word to that item's middle text.
     */
    protected var puchHashMap: HashMap<Int, Word>? = null
    /**
     * Counts double-quote words seen by setItem on this instance. It is not reset here, so its
     * parity carries over into repeated init calls.
     */
    private var specFRPunchCount = 0
    /**
     * Stays -1 unless the second constructor supplies a value, and it is kept here for subclasses.
     */
    protected var unitSortIndex = -1

    /**
     * Does nothing when popupWindow is null or not showing.
     */
    fun destroy() {
        popupWindow?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    /**
     * Read when listeners are attached, so set it before init(). In single-line mode that read
     * happens in the posted layout pass.
     */
    fun disableClick(disableClick: Boolean) {
        this.disableClick = disableClick
    }

    constructor(context: Context, keyWord: String?, words: List<Word>, flexboxLayout: FlexboxLayout) {
        this.context = context
        this.words = words
        this.keyWord = keyWord
        this.flexboxLayout = flexboxLayout
    }

    /**
     * Same as the first constructor, but also stores unitSortIndex.
     */
    constructor(context: Context, keyWord: String?, words: List<Word>, flexboxLayout: FlexboxLayout, unitSortIndex: Int) {
        this.context = context
        this.words = words
        this.keyWord = keyWord
        this.flexboxLayout = flexboxLayout
        this.unitSortIndex = unitSortIndex
    }

    /**
     * Builds the item views for words. Call it after configuring flags, colors, sizes and margins.
     */
    fun init() {
        // checkPunch must run before any setItem call, because setItem reads puchHashMap to merge
        // punctuation.
        if (isCheckPunch)
            checkPunch()
        if (isSingleLine) {
            // Posted so that checkTextLineWidth runs after layout, when flexboxLayout.getWidth()
            // is known. Before that, measureWidth cannot shrink anything.
            flexboxLayout.post {
                checkTextLineWidth()
            }
        } else {
            // Clears previous items, so calling init() again rebuilds the row instead of appending
            // to it.
            flexboxLayout.removeAllViews()
            val len = words.size
            for (i in 0 until len) {
                val word = words[i]
                val itemView: FrameLayout = LayoutInflater.from(context).inflate(R.layout.item_word_framlayout_normal, flexboxLayout, false) as FrameLayout
                setItem(itemView, word, i)

                // Example: with words "Hello" and "!", where "!" has wordType 1, checkPunch maps 0
                // to "!" and setItem(0) shows "Hello!". The separate "!" view is then not added
                // here.
                if (isCheckPunch) {
                    // 检查标点
                    if (i > 0 && word.wordType == 1 && words[i - 1].wordType != 1 && word.word != "_____") {
                        // 添加的词是标点, 不添加

                    } else {
                        // 添加的词是单词, 正常添加
                        itemView.tag = word
                        flexboxLayout.addView(itemView)
                    }
                } else {
                    itemView.tag = word
                    flexboxLayout.addView(itemView)
                }
            }

            // Once merged punctuation views are skipped, the child positions used here no longer
            // match word indices.
            setClickListener()
        }
    }

    /**
     * Replaces any earlier map on each call. A wordType-1 word that follows another wordType-1
     * word, or the "_____" word, is not merged and keeps its own item.
     */
    private fun checkPunch() {
        puchHashMap = HashMap()
        val len = words.size
        for (i in 0 until len) {
            val word = words[i]
            if (i > 0 && word.wordType == 1 &&
                    words[i - 1].wordType != 1 && word.word != "_____") {
                puchHashMap!![i - 1] = word

            }
        }
    }

    /**
     * Re-applies colors and texts to the existing children without inflating new ones. Text comes
     * straight from setText plus any stored punctuation, sizes and shadows are left as they are,
     * and key-word highlighting is applied only here.
     */
    fun refresh() {
        val itemViews = ArrayList<FrameLayout>()
        for (j in 0 until flexboxLayout.childCount) {
            // Only FrameLayout children are handled, and each one's tag must be the Word set when
            // it was built.
            if (flexboxLayout.getChildAt(j) is FrameLayout) {
                val itemView = flexboxLayout.getChildAt(j) as FrameLayout
                val word = itemView.tag as Word
                refreshItem(itemView, word)
                itemViews.add(itemView)

                val word1 = itemView.tag as Word
                setKeyWordFrameColor(itemView, word1)
            }
        }
        // Measuring again after new text lets single-line mode shrink once more if the refreshed
        // text is wider.
        if (isSingleLine) measureWidth(itemViews)
        checkSecondLine()
    }

    /**
     * Runs after layout via post, so flexLines reflect the current line breaks. Example: children
     * A, B, C and "." laid out as [A B C][.]; the lone "." has wordType 1, so C gets wrapBefore
     * and the lines become [A B][C .].
     */
    private fun checkSecondLine() {
        flexboxLayout.post {
            val flexLines = flexboxLayout.flexLines
            if (flexLines.size > 1) {
                val flexLine = flexLines[flexLines.size - 1]
                if (flexLine.itemCount == 1) {
                    val itemView = flexboxLayout.getChildAt(flexboxLayout.childCount - 1)
                    val word = itemView.tag as Word
                    // childCount > 2 means the forced wrap still leaves at least one item on the
                    // earlier line.
                    if (flexboxLayout.childCount > 2 && word.wordType == 1 && word.word != "_____") {
                        val secondLastView = flexboxLayout.getChildAt(flexboxLayout.childCount - 2)
                        val layoutParams = secondLastView.layoutParams as FlexboxLayout.LayoutParams
                        layoutParams.isWrapBefore = true
                        secondLastView.layoutParams = layoutParams
                        secondLastView.requestLayout()
                    }
                }
            }
        }
    }

    /**
     * Collects the items in a list instead of the layout, so measureWidth can size them before
     * they are added. It inflates item_word_framlayout, not the _normal layout that init uses.
     */
    private fun checkTextLineWidth() {
        val itemViews = ArrayList<FrameLayout>()
        val len = words.size
        for (i in 0 until len) {
            val word = words[i]
            val itemView: FrameLayout = LayoutInflater.from(context).inflate(R.layout.item_word_framlayout, flexboxLayout, false) as FrameLayout

            setItem(itemView, word, i)
            // Unlike in init(), this skip does not depend on isCheckPunch.
            if (i > 0 && word.wordType == 1 && words[i - 1].wordType != 1 && word.word != "_____") {
                // 添加的词是标点, 不添加
            } else {
                // 添加的词是单词, 正常添加
                itemView.tag = word
                itemViews.add(itemView)
            }
        }

        measureWidth(itemViews)
        setClickListener()
    }

    /**
     * TextView.getTextSize() returns pixels, so shrinking stops once any line of any item is at or
     * below 1 px.
     */
    private fun canShrink(itemViews: List<FrameLayout>): Boolean = itemViews.all {
        it.findViewById<TextView>(R.id.tv_top).textSize > 1 &&
                it.findViewById<TextView>(R.id.tv_middle).textSize > 1 &&
                it.findViewById<TextView>(R.id.tv_bottom).textSize > 1
    }

    /**
     * Sums each item's natural width plus its left and right margins, then compares the total with
     * the layout's content width, which is the width minus horizontal padding.
     */
    private fun measureWidth(itemViews: List<FrameLayout>) {
        var totalWidth = 0
        val len = itemViews.size
        for (i in 0 until len) {
            val itemView = itemViews[i]
            // measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural width
            // whatever the layout's size.
            itemView.measure(0, 0)
            val layoutParams = itemView.getLayoutParams() as ViewGroup.MarginLayoutParams
            totalWidth += itemView.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin
        }
        // Example: with a content width of 300 px and a total of 320 px, every line drops by 1 px
        // and the method calls itself again. This repeats until the row fits, some size reaches 1
        // px, or the layout has no width yet.
        if (flexboxLayout.getWidth() > 0 && canShrink(itemViews) &&
                totalWidth > flexboxLayout.getWidth() - flexboxLayout.paddingLeft - flexboxLayout.paddingRight) {
            val len0 = itemViews.size
            for (i in 0 until len0) {
                val itemView = itemViews[i]
                val tvTop = itemView.findViewById<TextView>(R.id.tv_top)
                val tvMiddle = itemView.findViewById<TextView>(R.id.tv_middle)
                val tvBottom = itemView.findViewById<TextView>(R.id.tv_bottom)
                tvTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTop.getTextSize() - 1)
                tvMiddle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvMiddle.getTextSize() - 1)
                tvBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvBottom.getTextSize() - 1)
            }
            measureWidth(itemViews)
        } else {
            // Removing first matters on the refresh path, where the items are already children of
            // flexboxLayout and addView throws for a view that still has a parent.
            flexboxLayout.removeAllViews()
            val len1 = itemViews.size
            for (i in 0 until len1) {
                val itemView = itemViews[i]
                flexboxLayout.addView(itemView)
            }
        }
    }

    /**
     * Resets colors to the configured or default values and hides the top and bottom lines before
     * setText, so the subclass decides again which lines show.
     */
    private fun refreshItem(itemView: FrameLayout, word: Word) {
        val tvTop = itemView.findViewById<TextView>(R.id.tv_top)
        val tvMiddle = itemView.findViewById<TextView>(R.id.tv_middle)
        val tvBottom = itemView.findViewById<TextView>(R.id.tv_bottom)
        if (topColor != 0) {
            tvTop.setTextColor(topColor)
        } else {
            tvTop.setTextColor(ContextCompat.getColor(context, R.color.second_black))
        }
        if (middleColor != 0) {
            tvMiddle.setTextColor(middleColor)
        } else {
            tvMiddle.setTextColor(ContextCompat.getColor(context, R.color.primary_black))
        }
        if (bottomColor != 0) {
            tvBottom.setTextColor(bottomColor)
        } else {
            tvBottom.setTextColor(ContextCompat.getColor(context, R.color.second_black))
        }
        tvBottom.visibility = View.GONE
        tvTop.visibility = View.GONE

        setText(word, tvTop, tvMiddle, tvBottom)
        // setText has replaced the middle text, so the punctuation merged in setItem is added back
        // from the tag that setItem stored.
        if (itemView.getTag(R.id.tag_punch) != null) {
            val punch = itemView.getTag(R.id.tag_punch) as Word
            tvMiddle.text = tvMiddle.text.toString() + punch.word
        }
    }

    /**
     * Assumes every child is a FrameLayout tagged with a Word, as init and measureWidth add them.
     */
    private fun setClickListener() {
        val len = flexboxLayout.childCount
        for (i in 0 until len) {
            val itemView = flexboxLayout.getChildAt(i) as FrameLayout
            val word = itemView.tag as Word
            // When clicks are disabled, items are only marked non-clickable and no listener is
            // attached.
            if (!disableClick)
                setOnClickListener(itemView, word, i)
            else
                itemView.isClickable = false
        }
    }

    /**
     * Here i indexes words, so neighbours are looked up in the full list, including punctuation
     * that is later left out of the layout.
     */
    private fun setItem(itemView: FrameLayout, word: Word, i: Int) {
        // New params start with zero margins, so any path that skips the assignments below leaves
        // rightMargin at 0.
        val layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // No gap is set when this word is not wordType-1 punctuation and the next word has
        // wordType 1 and is neither "_____" nor a single space, so such punctuation sits right
        // against the word before it.
        if ((word.wordType == 1 && word.word != "_____") || i + 1 >= words.size ||
                words[i + 1].wordType != 1 || words[i + 1].word == "_____" || words[i + 1].word == " ") {
            // When keyLanguage is 5, a word followed by "-t-" or "-" also gets no gap.
            if ((word.wordType == 1 && word.word != "_____") || i + 1 >= words.size ||
                    (words[i + 1].word != "-t-" && words[i + 1].word != "-") ||
                    MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != 5L) {
                // rightMargin is converted to pixels by DimenUtil.dpToPx.
                val marginPixel = DimenUtil.dpToPx(rightMargin, context).toInt()

                // haha stays 0 for any non-quote word, and each double-quote word raises the
                // shared counter. Example: the first quote gives 1, which is odd, so there is no
                // gap after it; the second gives 2 and keeps the normal gap.
                var haha = 0
                if (word.word == "\"") haha = ++specFRPunchCount
                if (haha % 2 == 0 || haha == 0) {
                    layoutParams.rightMargin = marginPixel
                } else {
                    layoutParams.rightMargin = 0
                }

                // Per-language overrides keyed on the stored keyLanguage id; each one clears the
                // gap after particular words or word ids.
                if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 5L) {
                    if (word.word.endsWith("'") || word.word == "-t-" || word.word == "-") {
                        layoutParams.rightMargin = 0
                    }

                } else if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 4L) {
                    if (word.word == "¿" || word.word == "¡") {
                        layoutParams.rightMargin = 0
                    }
                } else if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L) {
                    if (word.wordId == 216L || word.wordId == 217L) {
                        layoutParams.rightMargin = 0
                    }
                }

            }
        }

        itemView.layoutParams = layoutParams

        val tvTop = itemView.findViewById<TextView>(R.id.tv_top)
        val tvMiddle = itemView.findViewById<TextView>(R.id.tv_middle)
        val tvBottom = itemView.findViewById<TextView>(R.id.tv_bottom)
        tvBottom.visibility = View.GONE
        tvTop.visibility = View.GONE

        // These sizes are in sp, while measureWidth later shrinks in px.
        if (topSize != 0) tvTop.setTextSize(topSize.toFloat())
        if (middleSize != 0) tvMiddle.setTextSize(middleSize.toFloat())
        if (bottomSize != 0) tvBottom.setTextSize(bottomSize.toFloat())

        if (topColor != 0) {
            tvTop.setTextColor(topColor)
        } else {
            tvTop.setTextColor(ContextCompat.getColor(context, R.color.second_black))
        }
        if (middleColor != 0) {
            tvMiddle.setTextColor(middleColor)
        } else {
            tvMiddle.setTextColor(ContextCompat.getColor(context, R.color.primary_black))
        }
        if (bottomColor != 0) {
            tvBottom.setTextColor(bottomColor)
        } else {
            tvBottom.setTextColor(ContextCompat.getColor(context, R.color.second_black))
        }
        // Shadow with radius 3 and offset (1, 1) on all three lines.
        if (hasShadow) {
            tvTop.setShadowLayer(3f, 1f, 1f, shadowColor)
            tvMiddle.setShadowLayer(3f, 1f, 1f, shadowColor)
            tvBottom.setShadowLayer(3f, 1f, 1f, shadowColor)
        }
        setText(word, tvTop, tvMiddle, tvBottom)

        // Capitalization runs before merged punctuation is appended, so only the word's own text
        // changes.
        var textValue = tvMiddle.text.toString()
        // The four cases below apply only when keyLanguage is not 0, 1 or 2. Each upper-cases the
        // first character of the middle text, so setText must leave that text non-empty.
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != (0).toLong() && MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != (1).toLong() &&
                MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != (2).toLong()) {
            // First case: this is the first word, an ordinary one, and the last word is end
            // punctuation. Example: how, are, you, ? turns how into How.
            if (i == 0 && (words[i].wordType != 1 && words[i].word != "_____") && Companion.isEndPunch(words[words.size - 1].word)) {
                // keyLanguage 7 upper-cases with Locale("vt"); every other id uses the device's
                // default locale.
                textValue = if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == (7).toLong()) {
                    textValue.substring(0, 1).uppercase(Locale("vt")) + textValue.substring(1)
                } else {
                    textValue.substring(0, 1).uppercase(Locale.getDefault()) + textValue.substring(1)
                }

                tvMiddle.text = textValue
            } else if (i == 1 && words[0].wordType == 1 &&
                    words[0].word != "_____" && (words[i].wordType != 1 && words[i].word != "_____") &&
                    words[words.size - 1].wordType == 1 && words[words.size - 1].word != "_____") {
                // Second case: the sentence opens with a wordType-1 word, this ordinary word is
                // second, and the last word is a wordType-1 word other than "_____".
                textValue = if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == (7).toLong()) {
                    textValue.substring(0, 1).uppercase(Locale("vt")) + textValue.substring(1)
                } else {
                    textValue.substring(0, 1).uppercase(Locale.getDefault()) + textValue.substring(1)
                }

                tvMiddle.text = textValue
            } else if (i > 0 && Companion.isEndPunch(words[i - 1].word) &&
                    (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != (0).toLong() && MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != (1).toLong() &&
                            MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != (2).toLong()) &&
                    (words[i].wordType != 1 && words[i].word != "_____") && Companion.isEndPunch(words[words.size - 1].word)) {
                // Third case: the previous word is end punctuation, so this word starts a new
                // sentence. Example: yes, ., it, is, . turns it into It.
                textValue = if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == (7).toLong()) {
                    textValue.substring(0, 1).uppercase(Locale("vt")) + textValue.substring(1)
                } else {
                    textValue.substring(0, 1).uppercase(Locale.getDefault()) + textValue.substring(1)
                }

                tvMiddle.text = textValue
            } else if (i > 1 && words[i - 1].wordType == 1 && words[i - 1].word != "_____" && Companion.isEndPunch(words[i - 2].word) &&
                    (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != (0).toLong() && MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != (1).toLong() &&
                            MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != (2).toLong()) &&
                    (words[i].wordType != 1 && words[i].word != "_____") && Companion.isEndPunch(words[words.size - 1].word)) {
                // Fourth case: one wordType-1 word sits between end punctuation and this word.
                textValue = if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == (7).toLong()) {
                    textValue.substring(0, 1).uppercase(Locale("vt")) + textValue.substring(1)
                } else {
                    textValue.substring(0, 1).uppercase(Locale.getDefault()) + textValue.substring(1)
                }

                tvMiddle.text = textValue
            }
        }

        // 检查标点
        if (puchHashMap != null) {
            val puchs = puchHashMap
            // The tag stored under R.id.tag_punch lets refreshItem restore the merged punctuation
            // after setText rewrites the text.
            if (puchs!!.keys.contains(i)) {
                val punch = puchs[i]
                textValue += punch!!.word
                tvMiddle.text = textValue
                itemView.setTag(R.id.tag_punch, punch)
            }
        }

    }

    /**
     * keyWord must be ids separated by ';' with no empty or non-numeric part in the middle, since
     * each part goes through toLong(); trailing empty parts are dropped. Example: "12;34;" gives
     * 12 and 34. A matching item gets the underline background and #FF9A60 on all three lines.
     */
    private fun setKeyWordFrameColor(itemView: FrameLayout, word: Word) {
        if (keyWord != null && !TextUtils.isEmpty(keyWord)) {
            val strings = keyWord!!.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            val argvs = ArrayList<Long>()
            for (argv in strings) argvs.add(argv.toLong())

            if (argvs.contains(word.wordId)) {
                val layout = itemView.findViewById<LinearLayout>(R.id.ll_item)
                layout.setBackgroundResource(R.drawable.lesson_test_title_underline)
                val tvTop = itemView.findViewById<TextView>(R.id.tv_top)
                val tvMiddle = itemView.findViewById<TextView>(R.id.tv_middle)
                val tvBottom = itemView.findViewById<TextView>(R.id.tv_bottom)
                tvTop.setTextColor(Color.parseColor("#FF9A60"))
                tvMiddle.setTextColor(Color.parseColor("#FF9A60"))
                tvBottom.setTextColor(Color.parseColor("#FF9A60"))
            }
        }

    }

    /**
     * Stores a value in dp, which only the next init() uses.
     */
    fun setRightMargin(margin: Int) {
        rightMargin = margin
    }

    /**
     * Only 0 counts as unset; the new colors apply at the next init() or refresh().
     */
    fun setTextColor(top: Int, middle: Int, bottom: Int) {
        topColor = top
        middleColor = middle
        bottomColor = bottom
    }

    /**
     * Used only when hasShadow is true, and only by the next init().
     */
    fun setTextShadow(shadowColor: Int) {
        this.shadowColor = shadowColor
    }

    /**
     * Only setItem reads these, so call this before init().
     */
    fun setTextSize(top: Int, middle: Int, bottom: Int) {
        topSize = top
        middleSize = middle
        bottomSize = bottom
    }

    /**
     * setItem and refreshItem both call this with the top and bottom lines already GONE, so a
     * subclass must fill the lines it uses and make them visible.
     */
    abstract fun setText(word: Word, tvTop: TextView, tvMiddle: TextView, tvBottom: TextView)

    interface OnItemClickListener {
        open fun playAudio(audioPath: String)
    }

    interface OnPopDismissListener {
        open fun onDismiss()
    }

    abstract fun genWordAudioPath(word: Word): String

    private fun setOnClickListener(itemView: FrameLayout, word: Word, position: Int) {}

    companion object {

        /**
         * Sentence-ending marks that isEndPunch checks when deciding on capitalization.
         */
        @JvmField
        val endPunchs = arrayOf(".", "!", "?", "!!!")
        /**
         * Trims characters up to and including space from both sides, then compares exactly.
         * Example: " ! " matches, but "?!" does not.
         */
        fun isEndPunch(text: String): Boolean {
            for (endPunch in endPunchs) {
                val t = endPunch.trim { it <= ' ' }
                val t1 = text.trim { it <= ' ' }
                if (t == t1) {
                    return true
                }
            }
            return false
        }
    }

}
