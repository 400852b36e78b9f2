/*
 * Shows a loading screen while the sentence game's audio is fetched, then navigates to the
 * sentence game fragment. onViewCreated reads flags, the level group and the level id from an
 * activity-scoped view model and picks one of three ways to load the sentence list. Two paths go
 * through downloadLevelZip, which hands the list on to downloadAudioFiles; the third calls
 * downloadAudioFiles directly. Download progress is shared through downloadedCount and downloadId.
 * onDestroyView disposes the pending queries and pauses the last recorded download task.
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
import androidx.navigation.findNavController

import app.verb.quiz.GameDbHelper
import app.game.levels.SentenceQuizViewModel
import app.download.AnimationStateListener
import app.download.DownloadEntry

import cn.lingodeer.plus.R

import com.ralnedex.lingoskill.http.download.DlService
import com.ralnedex.lingoskill.`object`.GameSentence
import com.ralnedex.lingoskill.`object`.GameSentenceDao
import com.ralnedex.lingoskill.`object`.GameSentenceLevelGroup
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.addTo
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.liulishuo.filedownloader.BaseDownloadTask
import com.tencent.mmkv.MMKV

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.concurrent.Callable

class SentenceGameDownloadFragment  : Fragment() {
    /**
     * Copied from the view model; in group mode it only decides, by being non-null, whether the
     * sentence query runs at all.
     */
    var levelGroup: GameSentenceLevelGroup? = null

    var isGroupMode = false
    var isLevelMode = false
    /**
     * Selects the level zip's URL and file name, and filters the sentence query in the default
     * path.
     */
    var levelIndex = 1L

    /**
     * Counts audio entries that have reported either completion or failure. It is only ever
     * incremented, and is compared against the batch size to decide when to navigate.
     */
    var downloadedCount = 0
    lateinit var dlService: DlService
    lateinit var viewModel: SentenceQuizViewModel
    /**
     * -1 means no task has reached pending yet. Each pending callback overwrites it, so only the
     * most recent task id is kept for onDestroyView.
     */
    var downloadId = -1
    private val disposables = AndroidDisposable()
    /**
     * Fetches the per-level zip when it is missing, then always continues to downloadAudioFiles,
     * whether the download succeeds, fails or is skipped.
     */
    private fun downloadLevelZip(sentenceList: List<GameSentence>) {
        val packUrl = DlResUtil.getGameWordZipUrl()
        val packName = DlResUtil.getGameWordZipName()
        val mp3path = DirUtil.getCurDataDir() + packName

        // The entry's fullPath is checked on disk, so a zip that is already present is not fetched
        // again.
        val downloadEntry = DownloadEntry(
            DlResUtil.getGamePhraseSentenceLevelZipUrl(levelIndex),
            DlResUtil.getGamePhraseSentenceLevelZipName(levelIndex)
        )
        // Download only when the current language is one of these
        if (!File(downloadEntry.fullPath).exists()
            && arrayOf(2L, 1L, 4L, 5L, 0L, 6L, 3L)
                .contains(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))
        ) {

            // Both completed and error lead on to the audio step, so a failed zip never blocks the
            // game.
            dlService.download(downloadEntry, object : AnimationStateListener {
                override fun warn(baseDownloadTask: BaseDownloadTask?) {

                }

                override fun paused(
                    baseDownloadTask: BaseDownloadTask?,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {

                }

                override fun completed(baseDownloadTask: BaseDownloadTask?) {
                    downloadAudioFiles(sentenceList)
                }

                override fun progress(
                    baseDownloadTask: BaseDownloadTask?,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                    // For example, 512 of 2048 bytes gives 512/2048*100 = 25, shown after the
                    // loading string as "25 %".
                    val percent = (soFarBytes.toFloat()/totalBytes * 100).toInt()
                    view?.findViewById<TextView>(R.id.tv_loading_progress)?.let {
                        it.text = "${getString(R.string.loading)} ${percent} %"
                    }

                }

                override fun error(
                    baseDownloadTask: BaseDownloadTask?,
                    throwable: Throwable?
                ) {
                    downloadAudioFiles(sentenceList)
                }

                override fun pending(
                    baseDownloadTask: BaseDownloadTask?,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                    // Kept so that onDestroyView can pause this task if the view goes away
                    // mid-download.
                    downloadId = baseDownloadTask!!.id
                }

            })

        } else {
            downloadAudioFiles(sentenceList)
        }
    }

    /**
     * Queues only the audio files that are not yet on disk, then navigates to the game once every
     * queued file has reported back.
     */
    private fun downloadAudioFiles(
        sentenceList: List<GameSentence>) {
        val downloadEntryList = ArrayList<DownloadEntry>()
        // Each file is keyed as levelIndex-id; for example, a sentence with level 3 and id 17
        // gives the key "3-17".
        sentenceList.forEach { sentence ->

            val downloadEntry = DownloadEntry(
                DlResUtil.getGamePhraseSentenceAudioFileUrl(sentence.levelIndex.toString() + "-" + sentence.id),
                DlResUtil.getGamePhraseSentenceAudioFileName(sentence.levelIndex.toString() + "-" + sentence.id)
            )
            val file = File(downloadEntry.fullPath)
            if (!file.exists()) {
                downloadEntryList.add(downloadEntry)
            }

        }
        // Download only when the current language is one of these
        if (downloadEntryList.isNotEmpty()
            && arrayOf(2L, 1L, 4L, 5L, 0L, 6L, 3L)
                .contains(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))
        ) {
            // The whole list is passed as one call, and the listener fires once for each task. The
            // trailing false is passed through to DlService unchanged.
            dlService.download(
                downloadEntryList,
                object : AnimationStateListener {
                    override fun warn(baseDownloadTask: BaseDownloadTask?) {

                    }

                    override fun pending(baseDownloadTask: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        downloadId = baseDownloadTask!!.id
                    }

                    override fun paused(
                        baseDownloadTask: BaseDownloadTask?,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {

                    }

                    override fun progress(
                        baseDownloadTask: BaseDownloadTask?,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {

                    }

                    override fun completed(baseDownloadTask: BaseDownloadTask?) {
                        // With four queued files, the third callback raises downloadedCount to 3,
                        // giving 3/4*100 = 75 %.
                        val percent = (++downloadedCount / downloadEntryList.size.toFloat() * 100).toInt()

                        view?.findViewById<TextView>(R.id.tv_loading_progress)?.let {
                            it.text = "${getString(R.string.loading)} ${percent} %"
                        }
                        // Navigation happens only when the count equals the batch size, so the
                        // game opens once all files have reported.
                        if (downloadedCount == downloadEntryList.size) {
                            view?.findNavController()?.navigate(
                                R.id.action_sentenceGameDownloadFragment_to_sentenceGameFragment,
                                null
                            )
                        }
                    }

                    override fun error(
                        baseDownloadTask: BaseDownloadTask?,
                        throwable: Throwable?
                    ) {
                        // A failed file counts the same as a finished one, so a single error
                        // cannot stop the count from reaching the total.
                        val percent = (++downloadedCount / downloadEntryList.size.toFloat() * 100).toInt()
                        view?.findViewById<TextView>(R.id.tv_loading_progress)?.let {
                            it.text = "${getString(R.string.loading)} ${percent} %"
                        }
                        if (downloadedCount == downloadEntryList.size) {
                            view?.findNavController()?.navigate(
                                R.id.action_sentenceGameDownloadFragment_to_sentenceGameFragment,
                                null
                            )
                        }
                    }
                },
                false
            )
        } else {
            // When nothing is missing or the language is not listed, the game opens at once
            // without any download.
            view?.findNavController()?.navigate(
                R.id.action_sentenceGameDownloadFragment_to_sentenceGameFragment,
                null
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_download, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        view.findViewById<LinearLayout>(R.id.ll_download).apply {
            setBackgroundResource(R.drawable.bg_sentence_game)
        }
        // Created here, before any path below can call downloadLevelZip or downloadAudioFiles,
        // because the field is lateinit.
        dlService = DlService()

        // Scoped to the activity, so this is the same instance that other fragments of this
        // activity get from ViewModelProvider.
        viewModel = requireActivity().run {
            ViewModelProvider(this).get(SentenceQuizViewModel::class.java)
        }
        isGroupMode = viewModel.isCompleted
        isLevelMode = viewModel.isReview
        levelGroup = viewModel.levelGroup
        levelIndex = viewModel.levelId
        // Group mode follows isCompleted and level mode follows isReview; only group mode also
        // requires levelGroup to be non-null.
        if (isGroupMode) {
            // download the zip , then go to game fragment
            levelGroup?.let { levelGroup ->
                Observable.fromCallable(Callable {
                    // Runs on the io scheduler, and the query that follows lists every row of the
                    // sentence table without any level filter.
                    viewModel.reloadSentences()

                    val builder = GameDbHelper.newInstance().daoSession.gameSentenceDao.queryBuilder()
                    val sentenceList = builder.list()

                    sentenceList
                })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::downloadLevelZip, Throwable::printStackTrace)
                    .addTo(disposables)
            }
        } else {
            if (isLevelMode) {
                // Uses the same unfiltered query as group mode, but skips the level zip and goes
                // straight to the audio files.
                Observable.fromCallable(Callable {
                    viewModel.reloadSentences()

                    val builder = GameDbHelper.newInstance().daoSession.gameSentenceDao.queryBuilder()
                    val sentenceList = builder.list()

                    sentenceList
                })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::downloadAudioFiles)
                    .addTo(disposables)
            } else {
                // This path runs on the calling thread and keeps only sentences whose LevelIndex
                // equals levelIndex.
                viewModel.reloadSentences()
                val dao = GameDbHelper.newInstance().daoSession.gameSentenceDao
                val sentenceList = dao.queryBuilder().where(GameSentenceDao.Properties.LevelIndex.eq(levelIndex)).list()
                downloadLevelZip(sentenceList)
            }
        }

        view.findViewById<TextView>(R.id.tv_loading_prompt).run {
            // Shows one loading prompt, picked at random from the array returned by PhoneUtil.
            text = PhoneUtil.getLoadingArrayStr(requireContext()).random()

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing stops query results from reaching downloadLevelZip or downloadAudioFiles after
        // the view is gone.
        disposables.dispose()
        // Only the last task id recorded by a pending callback is paused.
        if (downloadId != -1) {
            dlService.pause(downloadId)
        }
    }
}
