/*
 * Routes a click by its action code to the fragment: 0 submits true, 1 submits false, 2 loads the
 * next sentence, and any other code throws.
 */
package com.ralnedex.lingoskill.ui

import android.view.View

class GrammarGameClickListener(val action: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> (target as GrammarGameFragment).submitAnswer(true)
            1 -> (target as GrammarGameFragment).submitAnswer(false)
            2 -> (target as GrammarGameFragment).setupGameUi()
            else -> throw NullPointerException()
        }
    }
}
