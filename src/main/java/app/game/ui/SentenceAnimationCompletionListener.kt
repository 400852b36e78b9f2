/*
 * When the sentence animation ends, passes the negation of the owner's flag to the owner's
 * consumer.
 */
package app.game.ui

import com.ralnedex.lingoskill.widget.game.SentenceLinear

class SentenceAnimationCompletionListener(private val owner: SentenceChallenge.ChallengeRoundOwnerTask) :
    SentenceLinear.AnimationListener {
    override fun onCompletion() {
        owner.consumer.accept(!owner.flag)
    }
}
