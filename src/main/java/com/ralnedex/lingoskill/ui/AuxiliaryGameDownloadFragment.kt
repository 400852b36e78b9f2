/*
 * Before the auxiliary game screen opens, this fragment makes sure a level zip and every sentence
 * audio file are on disk, then navigates to the game. onViewCreated copies the flags, group and
 * level id from the activity-scoped view model. It then picks a list of GameAuxiliary entries in
 * one of three ways and passes it to downloadLevelZip. When the zip is present, finished or
 * failed, downloadMissingAudio fetches only the absent audio and navigates once every file has
 * ended, whether it succeeded or failed. Pending callbacks record a task id that onDestroyView
 * passes to dlService.cancel.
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
import app.game.levels.AuxiliaryGameViewModel
import app.download.AnimationStateListener
import app.download.DownloadEntry
import com.liulishuo.filedownloader.BaseDownloadTask

import cn.lingodeer.plus.R

import com.ralnedex.lingoskill.http.download.DlService
import com.ralnedex.lingoskill.`object`.GameAuxiliary
import com.ralnedex.lingoskill.`object`.GameAuxiliaryDao
import com.ralnedex.lingoskill.`object`.GameAuxiliaryLevelGroup
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.addTo
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil
import com.ralnedex.lingoskill.unity.PhoneUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

class AuxiliaryGameDownloadFragment : Fragment() {
    private var viewModel: AuxiliaryGameViewModel? = null
    /**
     * Copied from the view model's loading flag; selects the group-list branch and the custom form
     * of the zip url and name.
     */
    private var levelIsCustom = false
    /**
     * Copied from the view model's reviewMode flag; when set, the level's "testout" entries are
     * kept in the list.
     */
    private var levelIsTest = false
    private var levelGroup: GameAuxiliaryLevelGroup? = null

    lateinit var dlService: DlService
    /**
     * Counts audio tasks that ended by completion or by error, so the screen moves on once it
     * equals the queued count.
     */
    var downloadedCount: Int = 0

    /**
     * -1 means no task has reported pending yet; later pending callbacks overwrite it, so it holds
     * the most recent id.
     */
    private var downloadTaskId = -1

    val disposables = AndroidDisposable()
    var levelId: Long = 1

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions are disposed first so that no list delivery can start a new download after
        // the view is gone.
        disposables.dispose()
        if (downloadTaskId != -1) {
            dlService.cancel(downloadTaskId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_download, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<LinearLayout>(R.id.ll_download)
            .setBackgroundResource(R.drawable.bg_auxiliary_game)

        // Created here, and onDestroyView reads it, which is why it is lateinit rather than
        // nullable.
        dlService = DlService()

        // Scoped to the activity, so these values come from the same view model instance that
        // other screens of the activity read.
        viewModel = ViewModelProvider(requireActivity())[AuxiliaryGameViewModel::class.java]

        viewModel?.apply {

            this@AuxiliaryGameDownloadFragment.levelIsCustom = loading
            this@AuxiliaryGameDownloadFragment.levelIsTest = reviewMode
            this@AuxiliaryGameDownloadFragment.levelGroup = currentLevelGroup

            this@AuxiliaryGameDownloadFragment.levelId = levelId

            // Three cases: a custom level takes its list from the current group, a normal level
            // queries the database without "testout" rows, and a review level queries every row.
            if (this@AuxiliaryGameDownloadFragment.levelIsCustom) {
                if (levelGroup != null) {

                    // The group list is read on the io scheduler and delivered on the main thread,
                    // where the downloads and view updates run.
                    Observable
                        .fromCallable { levelGroup!!.list }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            downloadLevelZip(it)
                        }, Throwable::printStackTrace)
                        .addTo(disposables)
                }
            } else if (!levelIsTest) {

                // Unlike the other two branches, this query runs synchronously on the thread that
                // calls onViewCreated.
                viewModel?.loadWords()
                // Entries belonging to the level's test ("testout") are left out
                val gameAuxiliaryList =
                    GameDbHelper.newInstance().daoSession.gameAuxiliaryDao.queryBuilder()
                        .where(GameAuxiliaryDao.Properties.Level.eq(this@AuxiliaryGameDownloadFragment.levelId))
                        .list()
                        .filter {
                            !it.levelName.contains("testout")
                        }
                downloadLevelZip(ArrayList(gameAuxiliaryList))
            } else {
                // Review mode keeps every row for the level, test rows included, and queries them
                // off the main thread.
                Observable
                    .fromCallable {
                        GameDbHelper.newInstance().daoSession.gameAuxiliaryDao.queryBuilder()
                            .where(GameAuxiliaryDao.Properties.Level.eq(this@AuxiliaryGameDownloadFragment.levelId))
                            .list()
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        downloadLevelZip(it)
                    }
                    .addTo(disposables)
            }
        }

        requireView().findViewById<TextView>(R.id.tv_loading_prompt).apply {
            // Shows one loading prompt chosen at random from the phone utility's array.
            text = PhoneUtil.getLoadingArrayStr(requireContext()).random()
        }
    }

    /**
     * One audio entry is built per sentenceId, and only entries whose fullPath is absent are
     * queued. An empty queue navigates at once, because no callback would ever reach the count.
     */
    private fun downloadMissingAudio(viewList: List<GameAuxiliary>) {

        val downloadList = ArrayList<DownloadEntry>()
        for (item in viewList) {
            val url = DlResUtil.getGameAuxiliaryAudioFileUrl(item.sentenceId)
            val fileName = DlResUtil.getGameAuxiliaryAudioFileName(item.sentenceId)

            DownloadEntry(url, fileName).also {
                if (!File(it.fullPath).exists()) {
                    downloadList.add(it)
                }
            }
        }

        if (downloadList.isEmpty()) {
            view?.findNavController()
                ?.navigate(R.id.action_auxiliaryGameDownloadFragment_to_auxiliaryGameFragment)
            return
        }

        dlService.download(downloadList, object : AnimationStateListener {
            override fun warn(task: BaseDownloadTask?) {}
            override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
            override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                downloadTaskId = task!!.id
            }

            override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

            // A failed file counts as finished so that one bad download cannot hold the screen.
            // For example, with 3 queued files, the second callback shows 2 / 3.0 * 100 = 66.6,
            // which is truncated to 66 %.
            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                downloadedCount++

                val progress = (downloadedCount / downloadList.size.toFloat() * 100).toInt()
                view?.findViewById<TextView>(R.id.tv_loading_progress)?.apply {
                    text = String.format("%s %s", getString(R.string.loading), "$progress %")
                }

                // Navigation happens only when the last queued task has ended.
                if (downloadedCount == downloadList.size) {
                    view?.findNavController()
                        ?.navigate(R.id.action_auxiliaryGameDownloadFragment_to_auxiliaryGameFragment)
                }
            }

            // Same counting and progress as error, so success and failure advance the bar equally.
            override fun completed(task: BaseDownloadTask?) {
                downloadedCount++

                val progress = (downloadedCount / downloadList.size.toFloat() * 100).toInt()
                view?.findViewById<TextView>(R.id.tv_loading_progress)?.apply {
                    text = String.format("%s %s", getString(R.string.loading), "$progress %")
                }

                if (downloadedCount == downloadList.size) {
                    view?.findNavController()
                        ?.navigate(R.id.action_auxiliaryGameDownloadFragment_to_auxiliaryGameFragment)
                }
            }

        }, false)
    }

    /**
     * The level zip is skipped when either the shared word zip in the data dir or this level's own
     * zip already exists. In every path the method ends in downloadMissingAudio.
     */
    private fun downloadLevelZip(viewList: List<GameAuxiliary>) {
        val wordZipUrl = DlResUtil.getGameWordZipUrl()
        val wordZipName = DlResUtil.getGameWordZipName()
        val savePath = DirUtil.getCurDataDir() + wordZipName

        // Both the url and the file name vary with levelId and levelIsCustom, so custom and normal
        // levels use separate zips.
        val url = DlResUtil.getGameAuxiliaryLevelZipUrl(levelId, levelIsCustom)
        val fileName = DlResUtil.getGameAuxiliaryLevelZipName(levelId, levelIsCustom)
        val downloadEntry = DownloadEntry(url, fileName)

        if (File(savePath).exists() || File(downloadEntry.fullPath).exists()) {
            downloadMissingAudio(viewList)
            return
        }

        dlService.download(downloadEntry, object : AnimationStateListener {
            override fun warn(task: BaseDownloadTask?) {
            }

            override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            }

            override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                downloadTaskId = task!!.id
            }

            override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                // For example, 512 of 2048 bytes shows 25 %. With totalBytes 0, the float division
                // gives NaN or infinity, which toInt turns into 0 or Int.MAX_VALUE.
                val progress = (soFarBytes.toFloat() / totalBytes.toFloat() * 100).toInt()
                view?.findViewById<TextView>(R.id.tv_loading_progress)?.apply {
                    text = String.format("%s %s", getString(R.string.loading), "$progress %")
                }
            }

            override fun completed(task: BaseDownloadTask?) {
                downloadMissingAudio(viewList)
            }

            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                // A failed zip download still goes on to fetch the audio, so the game opens either
                // way.
                downloadMissingAudio(viewList)
            }
        })
    }
}
