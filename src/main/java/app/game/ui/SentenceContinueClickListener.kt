/*
 * On click, asks the fragment reached through the consumer's holder to show the next sentence.
 */
package app.game.ui

import android.view.View

class SentenceContinueClickListener(val consumer: SentenceContinueButtonConsumer<*>) : View.OnClickListener {
    override fun onClick(view: View) {
        consumer.holder.fragment.showNextSentenceOf()
    }
}
