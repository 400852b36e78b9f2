package app.base.core.ui

import android.widget.TextView
import app.download.AnimationStateListener
import cn.lingodeer.plus.R
import com.liulishuo.filedownloader.BaseDownloadTask
import com.ralnedex.lingoskill.ui.VerbGameDownloadFragment

/**
 * Hears the tense zip's download for the verb download screen: keeps the task id for a cancel,
 * shows the percentage, and opens the game once the zip is in and unpacked.
 */
class VerbGameDownloadListener(private val fragment: VerbGameDownloadFragment) : AnimationStateListener {
    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        fragment.downloadId = task!!.id
    }

    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        fragment.view?.findViewById<TextView>(R.id.tv_loading_progress)?.text =
            String.format("%s %s", fragment.getString(R.string.loading), "${(soFarBytes.toFloat() / totalBytes * 100).toInt()} %")
    }

    override fun completed(task: BaseDownloadTask?) {
        fragment.downloadId = -1
        VerbGameDownloadFragment.navigateToGame(fragment)
    }
}
