package app.download

import com.liulishuo.filedownloader.BaseDownloadTask

/**
 * What a caller of DlService hears about its download: the FileDownloadListener callbacks, each
 * with an empty default so a caller overrides only the ones it needs.
 */
interface AnimationStateListener {
    fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
    fun started(task: BaseDownloadTask?) {}
    fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
    fun completed(task: BaseDownloadTask?) {}
    fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
    fun error(task: BaseDownloadTask?, e: Throwable?) {}
    fun warn(task: BaseDownloadTask?) {}
}
