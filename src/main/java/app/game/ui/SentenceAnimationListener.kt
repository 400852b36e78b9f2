/*
 * When the sentence animation completes, passes the negation of owner.flag to
 * owner.callback.onResult.
 */
package app.game.ui

import com.ralnedex.lingoskill.widget.game.SentenceLinear

class SentenceAnimationListener(val owner: GrammarGameView.ChallengeRoundOwnerListener) : SentenceLinear.AnimationListener {
    override fun onCompletion() {
        owner.callback.onResult(!owner.flag)
    }
}
