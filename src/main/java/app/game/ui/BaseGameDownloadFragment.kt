/*
 * Base fragment for a game's loading screen. It picks the vocabulary list the game needs,
 * downloads any missing word audio while showing progress, and then hands control to the subclass
 * through onDownloadComplete. onCreate reads the game id from the arguments. onViewCreated calls
 * initViewModel and then chooses a path from isLevelMode and isUnitMode; each path that loads
 * words ends in downloadList, either directly or after a background load. Subscriptions are
 * collected in disposables and the latest download task id is kept, so onDestroyView can stop
 * both; view lookups go through a cache that is also cleared there.
 */
package app.game.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.download.AnimationStateListener
import app.download.DownloadEntry
import cn.lingodeer.plus.R
import com.liulishuo.filedownloader.BaseDownloadTask
import com.ralnedex.lingoskill.http.download.DlService
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.GameVocabularyLevelGroup
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.addTo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.HashMap

abstract class BaseGameDownloadFragment : Fragment() {
    /**
     * Set from the "GAME" argument in onCreate; it is -1 when the argument is absent.
     */
    var gameId = -1L
    var levelId = 1L
    var isLevelMode = false
    var isUnitMode = false
    var levelGroup: GameVocabularyLevelGroup? = null
    lateinit var downloadService: DlService
    /**
     * Counts tasks that finished or failed in the current downloadList batch; it is compared with
     * the batch size to detect the end.
     */
    var downloadedCount = 0
    /**
     * -1 means no task has been reported yet, so onDestroyView has nothing to cancel.
     */
    var downloadTaskId = -1
    var viewCache: HashMap<Int, View>? = null
    val disposables = AndroidDisposable()

    /**
     * Looks up a view in the current hierarchy once and caches it by id. Misses are not cached, so
     * a view that is not yet inflated is searched for again on the next call.
     */
    open fun findCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        var view = cache[id]
        if (view == null) {
            view = this.view?.findViewById<View>(id)
            if (view != null) {
                cache[id] = view
            }
        }
        return view
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_download, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        downloadService = DlService()
        // Runs before the mode flags are read, so whatever it sets decides the branch below.
        initViewModel()
        if (isLevelMode) {
            // With no level group, nothing is loaded and downloadList is not called from this
            // branch.
            if (levelGroup != null) {
                // Review vocabularies load on a computation thread; if that fails, the default
                // list is used so the screen still proceeds.
                Observable.fromCallable(VocabularyLoadCallable(this))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { vocabularies -> downloadList(vocabularies) },
                        { e ->
                            e.printStackTrace()
                            downloadList(getDefaultVocabularies())
                        }
                    ).addTo(disposables)
            }
        } else if (!isUnitMode) {
            val resZipUrl = DlResUtil.getGameWordZipUrl()
            val resZipName = DlResUtil.getGameWordZipName()
            val resTargetFile = DirUtil.getCurDataDir() + resZipName
            val dlTask = DownloadEntry(
                DlResUtil.getGameWordLevelZipUrl(gameId, levelId),
                DlResUtil.getGameWordLevelZipName(gameId, levelId)
            )
            // The level zip is fetched only when neither the shared word zip nor this level's zip
            // is on disk; otherwise the default words go straight to audio download.
            if (!File(resTargetFile).exists() && !File(dlTask.fullPath).exists()) {
                downloadService.download(dlTask, DownloadProgressListener(this))
            } else {
                downloadList(getDefaultVocabularies())
            }
        } else {
            // Unit mode: the unit vocabularies load off the main thread, and the result reaches
            // downloadList on the main thread.
            val subscribe = Observable.fromCallable(this::getUnitVocabularies)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::downloadList)
            subscribe.addTo(disposables)
        }
        (findCachedView(R.id.tv_loading_prompt) as TextView).text =
                PhoneUtil.getLoadingArrayStr(requireContext()).random()
    }

    abstract fun initViewModel()

    /**
     * Fallback list, used when review loading fails, when a zip is already present, and by
     * downloadDefaultList.
     */
    abstract fun getDefaultVocabularies(): List<GameVocabulary>

    abstract fun getUnitVocabularies(): List<GameVocabulary>

    /**
     * Called on a computation thread through VocabularyLoadCallable in level mode.
     */
    abstract fun getReviewVocabularies(): List<GameVocabulary>

    /**
     * Queues audio only for words whose file is missing. When there is nothing to fetch,
     * onDownloadComplete runs at once if the view still exists.
     */
    fun downloadList(words: List<GameVocabulary>) {
        val files: ArrayList<DownloadEntry> = ArrayList()
        for (word in words) {
            val dlTask = DownloadEntry(
                DlResUtil.getGameWordAudioFileUrl(word.wordId),
                DlResUtil.getGameWordAudioFileName(word.wordId)
            )
            if (!File(dlTask.fullPath).exists()) {
                files.add(dlTask)
            }
        }
        if (files.isNotEmpty()) {
            downloadService.downloadAll(files, object : AnimationStateListener {
                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    // Each pending callback overwrites this, so it holds the id of the most
                    // recently reported task.
                    downloadTaskId = task!!.id
                }

                override fun started(task: BaseDownloadTask?) {
                }

                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                }

                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                }

                // Failures count toward completion like successes, so the batch still finishes
                // when some audio is missing. For example, with 4 files the third finished task
                // gives 3 * 1.0 / 4 * 100 = 75, shown as "75 %".
                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    val progress = (++downloadedCount * 1.0f / files.size * 100).toInt()
                    findCachedView(R.id.tv_loading_progress)?.let {
                        (it as TextView).text = String.format("%s %s", getString(R.string.loading), "$progress %")
                    }
                    // The view check keeps onDownloadComplete from running after the view has been
                    // destroyed.
                    if (downloadedCount == files.size && view != null) {
                        onDownloadComplete()
                    }
                }

                override fun completed(task: BaseDownloadTask?) {
                    val progress = (++downloadedCount * 1.0f / files.size * 100).toInt()
                    findCachedView(R.id.tv_loading_progress)?.let {
                        (it as TextView).text = String.format("%s %s", getString(R.string.loading), "$progress %")
                    }
                    if (downloadedCount == files.size && view != null) {
                        onDownloadComplete()
                    }
                }
            }, false)
        } else {
            if (view != null) {
                onDownloadComplete()
            }
        }
    }

    /**
     * Runs once every queued audio file has finished or failed, or immediately when no file was
     * needed.
     */
    abstract fun onDownloadComplete()

    open fun clearViewCache() {
        viewCache?.clear()
    }

    companion object {
        /**
         * Static entry point that forwards to the instance method.
         */
        @JvmStatic
        fun downloadList(fragment: BaseGameDownloadFragment, words: List<GameVocabulary>) {
            fragment.downloadList(words)
        }

        /**
         * Downloads audio for the subclass's default vocabulary list.
         */
        @JvmStatic
        fun downloadDefaultList(fragment: BaseGameDownloadFragment) {
            fragment.downloadList(fragment.getDefaultVocabularies())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing first stops pending loads from calling downloadList after the view is gone.
        // Then the tracked download is cancelled and the cache is dropped, so stale views are not
        // returned.
        disposables.dispose()
        if (downloadTaskId != -1) {
            downloadService.cancel(downloadTaskId)
        }
        clearViewCache()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gameId = arguments?.getLong("GAME", -1L) ?: -1L
    }
}
