/*
 * Starts file downloads through FileDownloader and relays their progress to an optional
 * AnimationStateListener. A single entry becomes one task whose id is returned for pause or
 * cancel. A list becomes a queue set run in parallel under one shared TaskListener. TaskListener
 * passes each callback through unchanged, with one exception: when unzip is on, a finished .zip is
 * first unpacked on an io thread, and its result goes to DownloadResultConsumer on the main
 * thread.
 */
package com.ralnedex.lingoskill.http.download

import app.download.AnimationStateListener
import app.download.DownloadEntry
import app.download.DownloadResultConsumer
import app.download.UnzipCallable
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import com.ralnedex.lingoskill.LingoSkillApplication
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Downloads content files into the course data dir with FileDownloader. A finished ".zip" is
 * unpacked in place (UnzipCallable) before the caller hears completed.
 */
class DlService {

    init {
        // FileDownloader must be set up with a context before getImpl is used, and each new
        // DlService repeats that setup.
        FileDownloader.setup(LingoSkillApplication.getAppContext())
    }

    fun download(entry: DownloadEntry, listener: AnimationStateListener?, unzip: Boolean = true): Int {
        val task = FileDownloader.getImpl().create(entry.key)
            .setPath(entry.fullPath)
            .setListener(TaskListener(listener, unzip))
        // The returned id is the key that pause and cancel take.
        return task.start()
    }

    fun download(entries: List<DownloadEntry>, listener: AnimationStateListener?, unzip: Boolean = true) =
        downloadAll(entries, listener, unzip)

    fun downloadAll(entries: List<DownloadEntry>, listener: AnimationStateListener?, unzip: Boolean = true) {
        // These tasks get no listener of their own; the queue set's listener covers all of them.
        val tasks = entries.map { FileDownloader.getImpl().create(it.key).setPath(it.fullPath) }
        FileDownloadQueueSet(TaskListener(listener, unzip))
            .downloadTogether(tasks)
            .start()
    }

    fun cancel(id: Int) {
        FileDownloader.getImpl().pause(id)
    }

    fun pause(id: Int) {
        FileDownloader.getImpl().pause(id)
    }

    /**
     * Hands FileDownloader's callbacks on to the caller's listener.
     */
    class TaskListener(val listener: AnimationStateListener?, private val unzip: Boolean) : FileDownloadListener() {
        /**
         * Each callback is skipped when no listener was given.
         */
        override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            listener?.pending(task, soFarBytes, totalBytes)
        }

        override fun started(task: BaseDownloadTask?) {
            listener?.started(task)
        }

        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            listener?.progress(task, soFarBytes, totalBytes)
        }

        override fun completed(task: BaseDownloadTask) {
            // With unzip off, or a file name not ending in .zip, the listener hears completed at
            // once. An unzip failure is only printed, with no callback from here.
            if (unzip && task.filename.endsWith(".zip")) {
                Observable.fromCallable(UnzipCallable(task, DownloadEntry(task.url, task.filename)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DownloadResultConsumer(this, task), Throwable::printStackTrace)
            } else {
                listener?.completed(task)
            }
        }

        override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            listener?.paused(task, soFarBytes, totalBytes)
        }

        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            listener?.error(task, e)
        }

        override fun warn(task: BaseDownloadTask?) {
            listener?.warn(task)
        }
    }
}
