package app.game.ui

import app.download.AnimationStateListener
import com.ralnedex.lingoskill.`object`.WordOptions
import com.ralnedex.lingoskill.ui.WordListenGameFragment

class WordListenAnimCallback(
        val fragment: WordListenGameFragment,
        val options: WordOptions,
        val text: String
) : AnimationStateListener
{
    override fun warn(task: c.n.a.a) {}

    override fun error(task: c.n.a.a, throwable: Throwable) {}

    override fun paused(task: c.n.a.a, j: Int, j2: Int) {}

    // Only completion and progress act; warn, error, paused and pending do nothing.
    override fun completed(task: c.n.a.a) {
        fragment.onDownloadFinished(options, text)
    }

    override fun pending(task: c.n.a.a, j: Int, j2: Int) {}

    // audioPath is overwritten on every progress call, and the cast throws unless task is a
    // c.n.a.c_2.
    override fun progress(task: c.n.a.a, j: Int, j2: Int) {
        fragment.audioPath = (task as c.n.a.c_2).m()
    }
}
