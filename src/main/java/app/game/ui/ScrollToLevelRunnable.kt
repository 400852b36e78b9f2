package app.game.ui

/**
 * Posted after a game index has laid out its level list: shows the current level on the play
 * button, when there is one.
 */
class ScrollToLevelRunnable<G>(private val current: () -> G?, private val update: (G) -> Unit) : Runnable {
    override fun run() {
        current()?.let(update)
    }
}
