/*
 * Shows a loading screen that makes sure the audio files a CTOne game needs are on disk, then
 * navigates to CTOneGameFragment. onViewCreated reads the activity-scoped CTOneWordsViewModel and
 * picks one of three paths. The group path loads the current group's list off the main thread. The
 * level path queries the database and fetches a level zip if it is missing. The review path loads
 * words through GameDownloadCallable. Every path feeds a word list into downloadMissingAudio,
 * which queues only absent files and navigates once each queued file has finished or failed, while
 * onDestroyView disposes Rx work and pauses recorded tasks.
 */
package com.ralnedex.lingoskill.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.download.AnimationStateListener
import app.download.DownloadEntry
import app.game.levels.CTOneWordsViewModel
import app.game.ui.GameDownloadCallable
import app.verb.quiz.GameDbHelper
import cn.lingodeer.plus.R
import com.liulishuo.filedownloader.BaseDownloadTask
import com.ralnedex.lingoskill.http.download.DlService
import com.ralnedex.lingoskill.`object`.GameCTOne
import com.ralnedex.lingoskill.`object`.GameCTOneDao
import com.ralnedex.lingoskill.`object`.GameCTOneLevelGroup
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import androidx.navigation.Navigation

class CTOneGameDownloadFragment : Fragment() {

    /**
     * Taken from requireActivity(), so it is shared with other fragments of the same activity; its
     * isLocked, isReviewMode, currentGroup and startLevel decide which path onViewCreated runs.
     */
    lateinit var viewModel: CTOneWordsViewModel
    private var isResourceMode = false
    private var isGroupDownload = false
    private var levelGroup: GameCTOneLevelGroup? = null
    private lateinit var dlService: DlService
    /**
     * Counts audio downloads of the current batch that have either completed or failed;
     * downloadMissingAudio resets it to 0 before each batch.
     */
    private var completedCount = 0
    private val disposables = AndroidDisposable()
    /**
     * Overwritten from viewModel.startLevel in onViewCreated before ensureLevelZip or the database
     * query read it.
     */
    private var levelId = 1L
    /** Ids of every download that has reached onPending; onDestroyView pauses them all. */
    private val downloadTaskIds = ArrayList<Int>()

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing first stops a list that is still loading on the io thread from reaching
        // downloadMissingAudio and starting new downloads after the view is gone.
        disposables.dispose()
        // Pauses every recorded task when the view goes away.
        for (id in downloadTaskIds) {
            dlService.pause(id)
        }
        downloadTaskIds.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_download, container, false)
    }

    /**
     * The level zip is fetched only when neither the word zip in the current data dir nor the
     * level zip exists. Whether it is skipped, completes or errors, the same levelData always goes
     * on to downloadMissingAudio, so a failed zip does not stop the game from opening.
     */
    private fun ensureLevelZip(levelData: List<GameCTOne>) {
        // 首先检查zip文件是否存在
        val gameWordZipUrl = DlResUtil.getGameWordZipUrl()
        val gameWordZipName = DlResUtil.getGameWordZipName()
        val filePath = DirUtil.getCurDataDir() + gameWordZipName

        // 构建下载实体和zip文件信息
        val zipUrl = DlResUtil.getGameCTOneLevelZipUrl(levelId)
        val zipName = DlResUtil.getGameCTOneLevelZipName(levelId)
        val downloadEntry = DownloadEntry(zipUrl, zipName)

        // 检查zip文件是否已存在
        if (!File(filePath).exists() && !File(downloadEntry.fullPath).exists()) {
            // 文件不存在，开始下载
            dlService.download(downloadEntry, object : AnimationStateListener{
                override fun started(task: BaseDownloadTask?) {}

                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    // 下载失败，继续检查音频文件
                    downloadMissingAudio(levelData)
                }

                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    // Byte progress of the single zip, for example 250 of 1000 bytes gives 25.
                    val percent = (soFarBytes.toFloat() / totalBytes * 100).toInt()
                    // The safe call on view makes late callbacks do nothing once the view is
                    // destroyed.
                    view?.findViewById<TextView>(R.id.tv_loading_progress)?.let { textView ->
                        textView.text = String.format("%s %s", getString(R.string.loading), "$percent %")
                    }
                }

                override fun completed(task: BaseDownloadTask?) {
                    downloadMissingAudio(levelData)
                }

                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    // Recording the id here is what lets onDestroyView pause this task.
                    downloadTaskIds.add(task!!.id)
                }
            })
        } else {
            // 文件存在，检查音频文件
            downloadMissingAudio(levelData)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.ll_download).setBackgroundResource(R.drawable.bg_ctone_game)

        // Created before the branches below because every path ends in a download call on it.
        dlService = DlService()

        // 初始化状态
        viewModel = ViewModelProvider(requireActivity())[CTOneWordsViewModel::class.java]
        isGroupDownload = viewModel.isLocked
        isResourceMode = viewModel.isReviewMode
        levelGroup = viewModel.currentGroup
        levelId = viewModel.startLevel

        // 确定下载模式
        when {
            // 组下载模式
            isGroupDownload -> {
                // When currentGroup is null nothing is started, so the screen stays on the loading
                // text.
                levelGroup?.let {

                    // it.list is read on an io thread and the result is delivered on the main
                    // thread, where downloadMissingAudio touches views; errors are only printed.
                    val observable = Observable.fromCallable { it.list }
                    observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ list -> downloadMissingAudio(list) },
                            Throwable::printStackTrace)
                        .addTo(disposables)
                }

            }
            // 关卡模式
            !isResourceMode -> {
                // reloadWords runs before a synchronous query for rows whose LevelName equals
                // levelId, and that list drives both the zip check and the audio check.
                viewModel.reloadWords()
                val levelData = GameDbHelper.newInstance().daoSession.gameCTOneDao.queryBuilder()
                    .where(GameCTOneDao.Properties.LevelName.eq(levelId))
                    .list()

                // 确保关卡数据已下载
                ensureLevelZip(levelData)
            }
            // 资源模式
            else -> {
                // GameDownloadCallable receives this fragment, and its result is cast to
                // List<GameCTOne> without a check before being passed on.
                val disposable = Observable.fromCallable(GameDownloadCallable(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { words ->
                        @Suppress("UNCHECKED_CAST")
                        downloadMissingAudio(words as List<GameCTOne>)
                    }
                disposable.addTo(disposables)
            }
        }

        // 随机显示加载提示
        view.findViewById<TextView>(R.id.tv_loading_prompt).text =
            PhoneUtil.getLoadingArrayStr(requireContext()).random()
    }

    /**
     * Each word needs two files, its audio and its answer audio, both keyed by the word id. Only
     * entries whose fullPath does not exist are queued. For example, three words where one already
     * has both files yield at most four entries.
     */
    private fun downloadMissingAudio(levelData: List<GameCTOne>) {
        val downloadEntries = ArrayList<DownloadEntry>()

        for (item in levelData) {
            val gameCTOneAudioFileUrl = DlResUtil.getGameCTOneAudioFileUrl(item.getId())
            val gameCTOneAudioFileName = DlResUtil.getGameCTOneAudioFileName(item.getId())
            val downloadEntry = DownloadEntry(gameCTOneAudioFileUrl, gameCTOneAudioFileName)
            if (!File(downloadEntry.fullPath).exists()) {
                downloadEntries.add(downloadEntry)
            }

            val gameCTOneAnswerAudioFileUrl = DlResUtil.getGameCTOneAnswerAudioFileUrl(item.getId())
            val gameCTOneAnswerAudioFileName = DlResUtil.getGameCTOneAnswerAudioFileName(item.getId())
            val downloadEntry1 = DownloadEntry(gameCTOneAnswerAudioFileUrl, gameCTOneAnswerAudioFileName)
            if (!File(downloadEntry1.fullPath).exists()) {
                downloadEntries.add(downloadEntry1)
            }
        }

        // With nothing missing, navigation happens at once and no listener is registered.
        if (!downloadEntries.isEmpty()) {
            completedCount = 0
            // Fixed at the batch size; the listener compares completedCount against it to know
            // when every file has reported back.
            var totalFiles = downloadEntries.size

            dlService.downloadAll(downloadEntries, object : AnimationStateListener {
                override fun completed(task: BaseDownloadTask?) {
                    // Completed and error callbacks both count, so a failed file does not block
                    // navigation. With four files, the third callback shows 75 % and the fourth
                    // shows 100 % and navigates.
                    completedCount++
                    val percent = (completedCount.toFloat() / totalFiles * 100).toInt()
                    view?.findViewById<TextView>(R.id.tv_loading_progress)?.let { textView ->
                        textView.text = String.format("%s %s", getString(R.string.loading), "$percent %")
                    }

                    // Navigation fires only when the count reaches totalFiles exactly, and the
                    // safe call on view skips it if the view is already gone.
                    if (completedCount == totalFiles) {
                        // 下载完成，跳转到游戏
                        view?.let { Navigation.findNavController(it).navigate(R.id.action_CTOneGameDownloadFragment_to_CTOneGameFragment) }
                    }

                }

                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    // A failure advances the same counter as a success, keeping the percentage and
                    // the navigation check in step.
                    completedCount++
                    val percent = (completedCount.toFloat() / totalFiles * 100).toInt()
                    view?.findViewById<TextView>(R.id.tv_loading_progress)?.let { textView ->
                        textView.text = String.format("%s %s", getString(R.string.loading), "$percent %")
                    }

                    if (completedCount == totalFiles) {
                        // 下载完成，跳转到游戏
                        view?.let { Navigation.findNavController(it).navigate(R.id.action_CTOneGameDownloadFragment_to_CTOneGameFragment) }
                    }
                }

                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    // Same bookkeeping as for the zip, so onDestroyView can pause every queued
                    // audio task.
                    downloadTaskIds.add(task!!.id)
                }

                override fun started(task: BaseDownloadTask?) {}
                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
            }, false)
        } else {
            // 没有需要下载的文件，直接跳转
            view?.let { Navigation.findNavController(it).navigate(R.id.action_CTOneGameDownloadFragment_to_CTOneGameFragment) }
        }

    }
}
