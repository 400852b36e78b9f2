package app.download

import com.liulishuo.filedownloader.BaseDownloadTask

/**
 * What a caller of DlService hears about its download: the FileDownloadListener callbacks, each
 * with an empty default so a caller overrides only the ones it needs.
 */
interface AnimationStateListener {
    fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
    fun started(task: BaseDownloadTask?) = moveToConnected(task)
    fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        storeProgress(task, soFarBytes, totalBytes)
        moveToProgress(task, soFarBytes, totalBytes)
    }
    fun completed(task: BaseDownloadTask?) = moveToCompleted(task!!)
    fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) = moveToStopped(task, soFarBytes, totalBytes)
    fun error(task: BaseDownloadTask?, e: Throwable?) = moveToError(task, e)
    fun warn(task: BaseDownloadTask?) {}

    // The same callbacks under the names the offline-pack listener uses.
    fun moveToConnected(task: BaseDownloadTask?) {}
    fun storeProgress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
    fun moveToProgress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
    fun moveToStopped(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
    fun moveToError(task: BaseDownloadTask?, e: Throwable?) {}
    fun moveToCompleted(task: BaseDownloadTask) {}
}
