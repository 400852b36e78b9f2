/*
 * Receives download callbacks for a game download screen. When the task is pending it records the
 * task id on the owner fragment. During progress it shows a percentage in the loading label. On
 * completion and on error alike it calls the owner's default-list download, and it ignores
 * warnings and pauses.
 */
package app.game.ui

import android.widget.TextView
import app.download.AnimationStateListener
import app.res.id.ResourceIds
import cn.lingodeer.plus.R
import com.liulishuo.filedownloader.BaseDownloadTask

class DownloadProgressListener(private val owner: BaseGameDownloadFragment) : AnimationStateListener {
    override fun warn(task: BaseDownloadTask?) {
    }

    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }

    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        owner.downloadTaskId = task!!.id
    }

    override fun error(task: BaseDownloadTask?, e: Throwable?) {
        BaseGameDownloadFragment.downloadDefaultList(owner)
    }

    override fun completed(task: BaseDownloadTask?) {
        BaseGameDownloadFragment.downloadDefaultList(owner)
    }

    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        // Example: 512 of 2048 bytes gives 0.25 * 100 = 25; toInt truncates, so 99.9 shows as 99.
        val percentage = (soFarBytes.toFloat() / totalBytes * 100).toInt()
        owner.view?.findViewById<TextView>(ResourceIds.tv_loading_progress)?.run {
            this.text = String.format("%s %s", owner.getString(R.string.loading), "$percentage %")
        }
    }
}
