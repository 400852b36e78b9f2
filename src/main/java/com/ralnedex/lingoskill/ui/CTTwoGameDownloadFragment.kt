/*
 * Makes sure the files for a CT-two level are on disk, then navigates to the game screen. It reads
 * the mode flags, the group and the level id from the activity-scoped view model, picks the word
 * list in one of three ways, and passes it to queueDownloads. That method fetches the level zip
 * first when needed; queueSounds then queues every missing question and answer audio file and
 * opens the game once all of them have finished or failed. downloadId keeps the last pending task,
 * so onDestroyView can cancel it along with the Rx subscriptions.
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
import app.game.levels.GameCTTwoViewModel
import cn.lingodeer.plus.R
import com.liulishuo.filedownloader.BaseDownloadTask
import com.ralnedex.lingoskill.http.download.DlService
import com.ralnedex.lingoskill.`object`.GameCTTwo
import com.ralnedex.lingoskill.`object`.GameCTTwoDao
import com.ralnedex.lingoskill.`object`.GameCTTwoLevelGroup
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.addTo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class CTTwoGameDownloadFragment : Fragment() {

    private var levelDownloaded = false
    private var needsWordDownload = false
    private var levelGroup: GameCTTwoLevelGroup? = null
    private var levelId = 1L
    private val disposables: AndroidDisposable = AndroidDisposable()

    private lateinit var viewModel: GameCTTwoViewModel
    private lateinit var dlService: DlService
    /**
     * -1 means no task has reported pending yet; each pending callback overwrites it, so only the
     * latest id is kept.
     */
    private var downloadId = -1

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()

        // Only the task whose id was stored last is cancelled.
        if (downloadId != -1) {
            dlService.cancel(downloadId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_download, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<LinearLayout>(R.id.ll_download).setBackgroundResource(R.drawable.bg_cttwo_game)
        dlService = DlService()

        viewModel = ViewModelProvider(requireActivity()).get(GameCTTwoViewModel::class.java)

        // Copied once from the view model; the branch below reads only these copies.
        needsWordDownload = viewModel.isFinished
        levelDownloaded = viewModel.isReviewMode
        levelGroup = viewModel.currentGroup
        levelId = viewModel.levelId

        // When isFinished is set, the words come from the stored group on an io thread; with no
        // group, nothing is queued and the screen stays on loading.
        if (needsWordDownload) {
            if (levelGroup != null) {
                Observable.fromCallable { levelGroup!!.list }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ queueDownloads(it) }, Throwable::printStackTrace).addTo(disposables)
            }
        } else if (!levelDownloaded) {
            // When isReviewMode is false, the words are queried from the game database on the main
            // thread, matching LevelName to levelId.
            viewModel.refreshWords()
            queueDownloads(GameDbHelper.newInstance().daoSession.gameCTTwoDao.queryBuilder().where(GameCTTwoDao.Properties.LevelName.eq(levelId)).list())
        } else {
            // Otherwise the refresh runs on an io thread and its words list is used; a null list
            // throws at the !!.
            Observable.fromCallable { viewModel.refreshWords(); viewModel.words!! }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { queueDownloads(it) }.addTo(disposables)
        }

        requireView().findViewById<TextView>(R.id.tv_loading_prompt).text = PhoneUtil.getLoadingArrayStr(requireContext()).random()
    }

    /**
     * Both zip paths sit under the current data dir; the level zip's name and url depend on
     * levelId.
     */
    private fun queueDownloads(list: List<GameCTTwo>) {
        DlResUtil.getGameWordZipUrl()
        val wordZipFile = DlResUtil.getGameWordZipName()
        val wordPath = DirUtil.getCurDataDir() + wordZipFile
        val levelZipUrl = DlResUtil.getGameCTTwoLevelZipUrl(levelId)
        val levelZipFile = DlResUtil.getGameCTTwoLevelZipName(levelId)
        val levelPath  = DirUtil.getCurDataDir() + levelZipFile

        // With neither zip on disk the level zip comes first; the sounds are queued once it has
        // come or failed.
        if (!File(wordPath).exists() && !File(levelPath).exists()) {
            dlService.download(DownloadEntry(levelZipUrl, levelZipFile), object : AnimationStateListener {
                override fun completed(task: BaseDownloadTask?) = queueSounds(list)
                // An error still moves on to the sounds, so the game can open without the level
                // zip.
                override fun error(task: BaseDownloadTask?, e: Throwable?) = queueSounds(list)
                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    downloadId = task!!.id
                }
            })
        } else {
            queueSounds(list)
        }
    }

    private fun queueSounds(list: List<GameCTTwo>) {
        val words: List<GameCTTwo> = list

        val downloadList: MutableList<DownloadEntry> = ArrayList()

        // Each word adds up to two entries, its audio and its answer audio, both keyed by word id;
        // files already on disk are skipped.
        words.forEach { gameVocabulary ->
            with(DlResUtil) {
                val audioUrl = getGameCTTwoAudioFileUrl(gameVocabulary.id)
                val audioFile = getGameCTTwoAudioFileName(gameVocabulary.id)
                val audioEntry = DownloadEntry(audioUrl, audioFile)
                if (!File(audioEntry.fullPath).exists()) {
                    downloadList.add(audioEntry)
                }


                val answerAudioUrl = getGameCTTwoAnswerAudioFileUrl(gameVocabulary.id)
                val answerAudioFile = getGameCTTwoAnswerAudioFileName(gameVocabulary.id)
                val answerAudioEntry = DownloadEntry(answerAudioUrl, answerAudioFile)
                if (!File(answerAudioEntry.fullPath).exists()) {
                    downloadList.add(answerAudioEntry)
                }
            }

        }

        // The game opens once every queued file has come or failed (a failed one counts as done).
        if (downloadList.isEmpty()) {
            openGame()
            return
        }
        // Example: two words with all four files missing give a list of 4, so openGame runs on the
        // fourth callback, whether it is a completion or an error.
        var doneCount = 0
        dlService.downloadAll(downloadList, object : AnimationStateListener {
            override fun completed(task: BaseDownloadTask?) {
                if (++doneCount == downloadList.size) openGame()
            }

            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                if (++doneCount == downloadList.size) openGame()
            }

            override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                downloadId = task!!.id
            }
        }, false)
    }

    private fun openGame() {
        // A callback can arrive after the view is gone; then no navigation happens.
        view?.let {
            Navigation.findNavController(it)
                    .navigate(R.id.action_CTTwoGameDownloadFragment_to_CTTwoGameFragment)
        }
    }
}
