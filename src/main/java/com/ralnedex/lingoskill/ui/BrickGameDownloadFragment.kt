/*
 * Prepares a brick-game level by making sure its resources are on disk, then moves to the next
 * game screen. onViewCreated reads the mode flags and level group from the activity-scoped
 * PhraseGameViewModel and builds a phrase list, either from the level group on a background thread
 * or from a database query. downloadPhrases may first fetch a level zip, and then always hands the
 * list to downloadAudioFiles, which fetches each missing phrase audio file and calls navigateNext
 * once every task has reported. The completed counter and dlId are shared across these callbacks,
 * and onDestroyView disposes pending subscriptions and cancels the last recorded download.
 */
package com.ralnedex.lingoskill.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.verb.quiz.GameDbHelper
import app.download.AnimationStateListener
import app.download.DownloadEntry
import com.liulishuo.filedownloader.BaseDownloadTask
import app.game.levels.PhraseGameViewModel
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.http.download.DlService
import com.ralnedex.lingoskill.`object`.GamePhrase
import com.ralnedex.lingoskill.`object`.GamePhraseDao
import com.ralnedex.lingoskill.`object`.GamePhraseLevelGroup
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.addTo
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class BrickGameDownloadFragment : Fragment() {

    /**
     * Collects the Rx subscriptions made in onViewCreated. It is created in init so it exists
     * before any subscription is added, and onDestroyView disposes it.
     */
    lateinit var disposable: AndroidDisposable
    lateinit var viewModel: PhraseGameViewModel
    var isMulti = false
    var isReview = false
    var levelGroup: GamePhraseLevelGroup? = null

    lateinit var dlService: DlService
    /**
     * Counts audio tasks that have finished, whether they succeeded or failed, so that progress
     * and navigation can be worked out from it.
     */
    var completed = 0
    /**
     * Overwritten with viewModel.currentMode when the view is created. It then picks the level zip
     * and filters the database query.
     */
    var levelIndex = 1L
    /**
     * Holds -1 until a task reports pending, and after that the id of the most recent pending
     * task, which is the only one onDestroyView cancels.
     */
    var dlId = -1

    init {
        disposable = AndroidDisposable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_download, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<LinearLayout>(R.id.ll_download).setBackgroundResource(R.drawable.bg_brick_game)
        dlService = DlService()
        // Scoping to the activity shares one view model with the other game fragments, so flags
        // set on earlier screens are read here.
        viewModel = ViewModelProvider(requireActivity()).get(
                PhraseGameViewModel::class.java
        )
        isMulti = viewModel.isTestOut
        isReview = viewModel.isPracticeMode
        levelGroup = viewModel.currentLevelGroup

        levelIndex = viewModel.currentMode
        if (isMulti) {
            if (levelGroup != null) {
                // Flattens every level's phrase list into one, so two levels of 3 and 4 phrases
                // give 7. The list is built off the main thread and delivered on it, because
                // downloadPhrases updates views.
                val observable = Observable.fromCallable { levelGroup!!.levelList!!.flatMap { it.list!! }.toMutableList() }
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                // addTo ties the subscription to disposable, so the result is dropped if the view
                // is destroyed first.
                observable.subscribe({ downloadPhrases(it) }, Throwable::printStackTrace).addTo(disposable)
            }
        } else if (isReview) {
            Observable.fromCallable { levelGroup!!.list!!.toMutableList() }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { downloadPhrases(it) }.addTo(disposable)
        } else {
            // Called before the query below, which then runs synchronously on the main thread.
            viewModel.reloadPhrases()
            val phraseList = GameDbHelper.newInstance().daoSession
                    .gamePhraseDao.queryBuilder().where(GamePhraseDao.Properties.LevelIndex.eq(levelIndex))
                    .list()
            downloadPhrases(phraseList)
        }
        view.findViewById<TextView>(R.id.tv_loading_prompt).text =
                PhoneUtil.getLoadingArrayStr(requireContext()).random()
    }

    fun downloadPhrases(phraseList: MutableList<GamePhrase>) {
        // Mode 0 skips the level zip entirely and goes straight to the audio files.
        if (viewModel.currentMode == 0L) {
            downloadAudioFiles(phraseList)
            return
        }
        val wordZipUrl = DlResUtil.getGameWordZipUrl()
        val wordZipName = DlResUtil.getGameWordZipName()
        val entry = DownloadEntry(DlResUtil.getGamePhraseLevelZipUrl(levelIndex),
            DlResUtil.getGamePhraseLevelZipName(levelIndex))

        // The zip is fetched only when neither the word zip nor the level zip is already on disk;
        // either file being present skips the download.
        if (!File(DirUtil.getCurDataDir() + wordZipName).exists()
            && !File(entry.fullPath).exists()) {
            // Resources are only downloaded for these language ids
            if (arrayOf(2L, 1L, 4L, 5L, 0L, 6L, 3L).contains(
                    MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
                )
            ) {
                // Both completed and error continue to the audio step, so a failed zip does not
                // stop the game from loading.
                dlService.download(entry, object : AnimationStateListener{
                    override fun pending(task: BaseDownloadTask?, downloadedBytes: Int, totalBytes: Int) {
                        dlId = task!!.id
                    }

                    override fun progress(task: BaseDownloadTask?, downloadedBytes: Int, totalBytes: Int) {
                        // Byte progress as a whole percentage, for example 512 of 2048 bytes gives
                        // 25.
                        val progress = (downloadedBytes.toFloat() / totalBytes * 100).toInt()
                        // The safe call covers callbacks that arrive after the view has been
                        // destroyed.
                        view?.findViewById<TextView>(R.id.tv_loading_progress)?.apply {
                            text = String.format(
                                "%s %s",
                                getString(R.string.loading),
                                "$progress %"
                            )
                        }
                    }

                    override fun completed(task: BaseDownloadTask?) {
                        downloadAudioFiles(phraseList)
                    }

                    override fun warn(task: BaseDownloadTask?) {
                    }

                    override fun error(task: BaseDownloadTask?, errorMsg: Throwable?) {
                        downloadAudioFiles(phraseList)
                    }

                    override fun paused(
                        task: BaseDownloadTask?,
                        downloadedBytes: Int,
                        totalBytes: Int
                    ) {
                    }
                })
                // Returning here leaves the audio step to the listener, so it does not also start
                // now.
                return
            }
        }

        downloadAudioFiles(phraseList)
    }

    /**
     * Keeps only the phrases whose audio file is missing. Each file is keyed by "levelIndex-id",
     * so phrase 12 in level 3 uses "3-12".
     */
    fun downloadAudioFiles(phraseList: MutableList<GamePhrase>) {
        val dlList1 = ArrayList<DownloadEntry>()
        phraseList.forEach {
            val downloadEntry = DownloadEntry(
                DlResUtil.getGamePhraseAudioFileUrl(
                    "${it.levelIndex}-${it.id}"
                ),
                DlResUtil.getGamePhraseAudioFileName(
                    "${it.levelIndex}-${it.id}"
                )
            )
            if (!File(downloadEntry.fullPath).exists()) {
                dlList1.add(
                    downloadEntry
                )
            }
        }

        // When nothing is missing, or the stored language is not in the list, the fragment
        // navigates right away without downloading.
        if (dlList1.isNotEmpty() && arrayOf(2L, 1L, 4L, 5L, 0L, 6L, 3L).contains(
                MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
            )
        ) {
            dlService.download(dlList1, object : AnimationStateListener{
                override fun pending(task: BaseDownloadTask?, downloadedBytes: Int, totalBytes: Int) {
                    dlId = task!!.id
                }

                override fun progress(task: BaseDownloadTask?, downloadedBytes: Int, totalBytes: Int) {
                }

                override fun completed(task: BaseDownloadTask?) {
                    // Counting failures as well as successes means navigation still happens once
                    // every task has reported. With 4 files, the third report shows 75 %.
                    completed++
                    val progress = (completed.toFloat() / dlList1.size * 100).toInt()
                    view?.findViewById<TextView>(R.id.tv_loading_progress)?.apply {
                        text = String.format(
                            "%s %s",
                            getString(R.string.loading),
                            "$progress %"
                        )
                    }
                    // Navigation happens only on the report that brings the count up to the list
                    // size, and only while the view still exists.
                    if (completed == dlList1.size) {
                        if(view != null){
                            navigateNext()
                        }
                    }
                }

                override fun warn(task: BaseDownloadTask?) {
                }

                override fun error(task: BaseDownloadTask?, errorMsg: Throwable?) {
                    // Handled the same way as completed, so a missing audio file does not block
                    // the game.
                    completed++
                    val progress = (completed.toFloat() / dlList1.size * 100).toInt()
                    view?.findViewById<TextView>(R.id.tv_loading_progress)?.apply {
                        text = String.format(
                            "%s %s",
                            getString(R.string.loading),
                            "$progress %"
                        )
                    }
                    if (completed == dlList1.size) {
                        if(view != null){
                            navigateNext()
                        }
                    }
                }

                override fun paused(
                    task: BaseDownloadTask?,
                    downloadedBytes: Int,
                    totalBytes: Int
                ) {
                }
            }, false)
        } else {
            // Reached when there is nothing to download, so the next screen opens at once.
            if(view != null){
                navigateNext()
            }
        }
    }

    fun navigateNext() {
        fun navigateFragment(resId: Int, args: Bundle? = null) {
            // Navigation needs the view's NavController, so it is skipped once the view is gone.
            view?.let {
                Navigation.findNavController(it).navigate(resId, args)
            }
        }

        when {
            // isReview is checked first, so when both flags are set the review screen wins.
            isReview -> navigateFragment(R.id.action_brickGameDownloadFragment_to_brickGameReviewFragment)
            isMulti -> navigateFragment(R.id.action_brickGameDownloadFragment_to_brickGameFragment)
            else -> navigateFragment(R.id.action_brickGameDownloadFragment_to_brickGamePreviewFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any flattening job still running, so its callback cannot start downloads for a
        // destroyed view.
        disposable.dispose()
        // Only the last task that reported pending is cancelled; -1 means no task reported.
        if (dlId != -1){
            dlService.cancel(dlId)
        }
    }
}
