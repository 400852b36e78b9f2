/*
 * Relays download callbacks into a GameDownloadViewModel. Live percentages go to its progress
 * LiveData through postValue, and stored percentages go to MMKV under its storageKey. A stop
 * records the task id in stage. Connect and error callbacks do nothing.
 */
package app.game.levels

import app.download.AnimationStateListener
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.DownloadTask
import com.tencent.mmkv.MMKV

class DownloadProgressListener(private val downloadTask: GameDownloadViewModel) : AnimationStateListener {

    override fun moveToConnected(task: BaseDownloadTask?) {
    }

    override fun storeProgress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        // The percentage is computed in float and then truncated, so 512 of 2048 bytes stores 25
        // and 2047 of 2048 stores 99. A totalBytes of 0 gives NaN or infinity, which toInt turns
        // into 0 or Int.MAX_VALUE.
        MMKV.defaultMMKV().encode(downloadTask.storageKey, ((soFarBytes.toFloat() / totalBytes) * 100).toInt())
    }

    override fun moveToProgress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        // postValue lets this be called off the main thread. It uses the same truncating formula
        // as storeProgress, so the live and stored values agree.
        downloadTask.progress.postValue((soFarBytes.toFloat() / totalBytes * 100).toInt())
    }

    override fun moveToStopped(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        // A null task resets stage to 0. A non-null task must be a DownloadTask, otherwise the cast throws.
        downloadTask.stage = when(task) {
            null -> 0
            else -> (task as DownloadTask).id
        }
    }

    override fun moveToError(task: BaseDownloadTask?, e: Throwable?) {
    }

    override fun moveToCompleted(task: BaseDownloadTask) {
        // Completion sets both the live and the stored value to 100, whatever the last byte counts
        // were, so truncation can never leave a finished download at 99.
        downloadTask.progress.postValue(100)
        MMKV.defaultMMKV().encode(downloadTask.storageKey, 100)
    }

}
