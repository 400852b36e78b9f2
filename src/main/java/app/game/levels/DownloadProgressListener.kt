package app.game.levels

import app.download.AnimationStateListener
import c.n.a.a
import c.n.a.c_2
import com.tencent.mmkv.MMKV

class DownloadProgressListener(private val downloadTask: GameDownloadViewModel) : AnimationStateListener {

    override fun moveToConnected(task: a?) {
    }

    override fun storeProgress(task: a?, soFarBytes: Int, totalBytes: Int) {
        // The percentage is truncated, so 1023 of 2048 bytes stores 49. A zero total gives NaN for
        // 0/0, which becomes 0, or infinity, which becomes Int.MAX_VALUE.
        MMKV.a().b(downloadTask.storageKey, ((soFarBytes.toFloat() / totalBytes) * 100).toInt())
    }

    override fun moveToProgress(task: a?, soFarBytes: Int, totalBytes: Int) {
        downloadTask.progress.b((soFarBytes.toFloat() / totalBytes * 100).toInt())
    }

    override fun moveToStopped(task: a?, soFarBytes: Int, totalBytes: Int) {
        // A null task resets stage to 0. A non-null task must be a c_2, otherwise the cast throws.
        downloadTask.stage = when(task) {
            null -> 0
            else -> (task as c_2).m()
        }
    }

    override fun moveToError(task: a?, e: Throwable?) {
    }

    override fun moveToCompleted(task: a) {
        // Forces 100 in both places, because truncation can leave the last progress report below
        // 100.
        downloadTask.progress.b(100)
        MMKV.a().b(downloadTask.storageKey, 100)
    }

}
