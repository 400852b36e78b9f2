/*
 * Download listener for a word-listen option's audio. progress records the task's target file in
 * fragment.audioPath, completed hands the options and text to fragment.onDownloadFinished, and the
 * other callbacks do nothing.
 */
package app.game.ui

import app.download.AnimationStateListener
import com.liulishuo.filedownloader.BaseDownloadTask
import com.ralnedex.lingoskill.`object`.WordOptions
import com.ralnedex.lingoskill.ui.WordListenGameFragment

class WordListenAnimCallback(
        val fragment: WordListenGameFragment,
        val options: WordOptions,
        val text: String
) : AnimationStateListener
{
    override fun warn(task: BaseDownloadTask?) {}

    // Errors are ignored, so onDownloadFinished runs only through completed.
    override fun error(task: BaseDownloadTask?, e: Throwable?) {}

    override fun paused(task: BaseDownloadTask?, j: Int, j2: Int) {}

    override fun completed(task: BaseDownloadTask?) {
        fragment.onDownloadFinished(options, text)
    }

    override fun pending(task: BaseDownloadTask?, j: Int, j2: Int) {}

    // audioPath is overwritten on every progress call with the file the task writes.
    override fun progress(task: BaseDownloadTask?, j: Int, j2: Int) {
        // task!! throws a NullPointerException if progress is called with a null task.
        fragment.audioPath = task!!.targetFilePath
    }
}
