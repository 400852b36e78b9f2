package com.ralnedex.lingoskill.widget.game

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import cn.lingodeer.plus.R

/**
 * The row of hearts of a game played on lives: init(n) shows n hearts, removeOneLife() empties the
 * rightmost full one.
 */
class WordGameLife @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var lifeCount = 0
        private set

    fun init(count: Int) {
        removeAllViews()
        lifeCount = count
        repeat(count) {
            addView(ImageView(context).apply { setImageResource(R.drawable.ic_word_game_life) })
        }
    }

    /** Fills every heart of the last init(count) again. */
    fun init() = init(childCount)

    fun removeOneLife() {
        if (lifeCount == 0) return
        lifeCount--
        (getChildAt(lifeCount) as ImageView).setImageResource(R.drawable.ic_word_game_life_lost)
    }
}
