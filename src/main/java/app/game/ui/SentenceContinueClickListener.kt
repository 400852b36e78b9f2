package app.game.ui

import android.view.View

class SentenceContinueClickListener(val consumer: ContinueButtonConsumer2<*>) : View.OnClickListener {
    /**
     * Reaches the fragment through the consumer's holder to show the next sentence.
     */
    override fun onClick(view: View) {
        consumer.holder.fragment.showNextSentenceOf()
    }
}
