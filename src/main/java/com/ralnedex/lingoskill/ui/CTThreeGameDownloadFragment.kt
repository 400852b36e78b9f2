/*
 * Prepares one level of the CT-three game before play. It loads the level's questions from the
 * game database, makes sure the level zip and each sentence's audio file are on disk, shows a
 * loading percentage, and then navigates to the game screen. onViewCreated reads the mode flags
 * and level id from the activity-scoped CtThreeQuizViewModel and passes the loaded questions to
 * downloadLevelZip. That method hands off to downloadSentenceAudio once the zip finishes, fails or
 * is already present, and downloadSentenceAudio does the navigation. The RxJava subscriptions and
 * the id of the last pending download are held in fields so onDestroyView can release them.
 */
package com.ralnedex.lingoskill.ui

import android.annotation.SuppressLint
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
import app.game.levels.CtThreeQuizViewModel
import app.download.AnimationStateListener
import app.download.DownloadEntry
import com.liulishuo.filedownloader.BaseDownloadTask
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.http.download.DlService
import com.ralnedex.lingoskill.`object`.GameCTThreeLevelGroup
import com.ralnedex.lingoskill.`object`.GameCTThreeQuestion
import com.ralnedex.lingoskill.`object`.GameCTThreeQuestionDao
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.addTo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

@SuppressLint("CheckResult")
class CTThreeGameDownloadFragment : Fragment() {

    /**
     * Obtained from the activity rather than the fragment, so it shares the same ViewModel
     * instance as other fragments of that activity.
     */
    private lateinit var viewModel: CtThreeQuizViewModel

    /**
     * Copied from viewModel.isCompleted in onViewCreated; when true, questions load only if
     * levelGroup is also non-null.
     */
    private var levelGroupMode = false
    /**
     * Copied from viewModel.isReview; picks the branch that loads questions on the io scheduler
     * after reloading words.
     */
    private var localMode = false
    private var levelGroup: GameCTThreeLevelGroup? = null

    private lateinit var dlService: DlService

    /**
     * Counts finished audio downloads, failed ones included; it is compared against the entry
     * count to decide when to navigate.
     */
    private var downloadedCount = 0

    private val disposables = AndroidDisposable()

    private var levelIndex: Long = 1
    /**
     * Stays at -1 until a pending callback reports a task; each later pending callback overwrites
     * it.
     */
    private var downloadTaskId = -1

    /**
     * Disposing first stops queued database results from reaching downloadLevelZip after the view
     * is gone. Only the most recently recorded task id is passed to cancel.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        disposables.dispose()

        if (downloadTaskId != -1) {
            dlService.cancel(downloadTaskId)
        }
    }

    /**
     * Collects only the sentence audio files not yet on disk and downloads them as a batch.
     * Navigation happens when every queued entry has reported completed or error, or at once if
     * none are missing.
     */
    private fun downloadSentenceAudio(questions: MutableList<GameCTThreeQuestion>) {
        val entries = mutableListOf<DownloadEntry>()
        for (question in questions) {
            // Called before question.sentences is read, so each question's sentences are filled in
            // first.
            GameCTThreeQuestion.loadFullObject(question)
            for (sentence in question.sentences) {
                val url = DlResUtil.getGameCTThreeAudioFileUrl(sentence.sentenceId)
                val path = DlResUtil.getGameCTThreeAudioFileName(sentence.sentenceId)
                val entity = DownloadEntry(url, path)
                if (!File(entity.fullPath).exists()) {
                    entries.add(entity)
                }
            }
        }
        // The trailing false argument to downloadAll is passed through unchanged.
        if (entries.isNotEmpty()) {
            dlService.downloadAll(entries, object : AnimationStateListener {
                override fun completed(task: BaseDownloadTask?) {
                    // Example: with 4 missing files, the third callback gives 3 / 4 * 100 = 75,
                    // shown as "75 %" after the loading string.
                    val progress =
                        ((++downloadedCount).toFloat() / entries.size * 100).toInt()
                    view?.findViewById<TextView>(R.id.tv_loading_progress)?.text =
                        String.format("%s %s", getString(R.string.loading), "$progress %")
                    // Reaching the total triggers navigation even if some of the callbacks were
                    // errors, so the game may start without every audio file.
                    if (downloadedCount == entries.size) {
                        view?.let {
                            Navigation.findNavController(it)
                                .navigate(R.id.action_CTThreeGameDownloadFragment_to_CTThreeGameFragment, null)
                        }

                    }
                }

                // Mirrors completed, so a failed file still advances the counter and cannot block
                // navigation.
                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    val progress =
                        ((++downloadedCount).toFloat() / entries.size * 100).toInt()
                    view?.findViewById<TextView>(R.id.tv_loading_progress)?.text =
                        String.format("%s %s", getString(R.string.loading), "$progress %")
                    if (downloadedCount == entries.size) {
                        view?.let {
                            Navigation.findNavController(it)
                                .navigate(R.id.action_CTThreeGameDownloadFragment_to_CTThreeGameFragment, null)
                        }
                    }
                }

                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

                }

                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    // Remember the running task so it can be cancelled in onDestroyView
                    downloadTaskId = task!!.id
                }

                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

                }

                override fun warn(task: BaseDownloadTask?) {

                }

            }, false)
        } else {
            // Nothing needs downloading, so go straight to the game. The view check skips
            // navigation if the view is already destroyed.
            view?.let {
                Navigation.findNavController(it).navigate(R.id.action_CTThreeGameDownloadFragment_to_CTThreeGameFragment, null)

            }
        }
    }

    /**
     * Uses the shared download layout; onViewCreated swaps in the CT-three background.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_download, container, false)
    }

    /**
     * Downloads the level zip for levelIndex only when neither the path built from the data dir
     * and word zip name nor the level zip itself exists. Whatever the outcome, it continues with
     * downloadSentenceAudio.
     */
    private fun downloadLevelZip(questions: MutableList<GameCTThreeQuestion>) {


        val audioZipFilePath = DlResUtil.getGameWordZipUrl()
        val unzipPath = DlResUtil.getGameWordZipName()

        val path = DirUtil.getCurDataDir() + unzipPath

        val entity = DownloadEntry(
            DlResUtil.getGameCTThreeLevelZipUrl(levelIndex),
            DlResUtil.getGameCTThreeLevelZipName(levelIndex)
        )
        if (!File(path).exists() && !File(entity.fullPath).exists()) {
            dlService.download(entity, object : AnimationStateListener {

                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

                }

                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

                    // Byte-based percentage for this single file. Example: 512 of 2048 bytes gives
                    // 25.
                    val progress = (soFarBytes / totalBytes.toFloat() * 100).toInt()
                    view?.findViewById<TextView>(R.id.tv_loading_progress)?.text =
                        String.format("%s %s", getString(R.string.loading), "$progress %")

                }

                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    downloadTaskId = task!!.id
                }

                // The completed and error callbacks both move on to the sentence audio, so a
                // failed zip download does not stop the flow.
                override fun completed(task: BaseDownloadTask?) {
                    downloadSentenceAudio(questions)
                }

                override fun warn(task: BaseDownloadTask?) {
                }

                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    downloadSentenceAudio(questions)
                }

            })
        } else {
            downloadSentenceAudio(questions)
        }


    }

    /**
     * The ViewModel must already hold levelId and the mode flags, since they are read once here
     * and drive the branch chosen below.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<LinearLayout>(R.id.ll_download).setBackgroundResource(R.drawable.bg_ctthree_game)

        dlService = DlService()
        viewModel =
            ViewModelProvider(requireActivity()).get(CtThreeQuizViewModel::class.java)
        // isCompleted is stored as levelGroupMode. In this mode a null levelGroup skips loading
        // entirely, so no download or navigation occurs.
        levelGroupMode = viewModel.isCompleted

        localMode = viewModel.isReview

        levelGroup = viewModel.levelGroup

        levelIndex = viewModel.levelId

        if (levelGroupMode) {
            if (levelGroup != null) {
                // The question query runs on the io scheduler; downloadLevelZip then runs on the
                // main thread because it touches views.
                Observable.fromCallable {
                    GameDbHelper.newInstance().daoSession.gameCTThreeQuestionDao.queryBuilder()
                        .where(
                            GameCTThreeQuestionDao.Properties.LevelIndex
                                .eq(levelIndex)
                        ).list()
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        downloadLevelZip(it)
                    }, Throwable::printStackTrace).addTo(disposables)
            }
        } else if (!localMode) {
            // This branch reloads words and queries the database synchronously on the calling
            // thread before starting downloads.
            viewModel.reloadWords()
            val questions = GameDbHelper.newInstance().daoSession.gameCTThreeQuestionDao.queryBuilder()
                .where(
                    GameCTThreeQuestionDao.Properties.LevelIndex
                        .eq(levelIndex)
                ).list()
            downloadLevelZip(questions)
        } else {
            // reloadWords and the query both run inside the callable, so they execute on the io
            // scheduler.
            Observable.fromCallable {
                viewModel.reloadWords()
                viewModel.reloadWords()
                GameDbHelper.newInstance().daoSession.gameCTThreeQuestionDao.queryBuilder()
                    .where(
                        GameCTThreeQuestionDao.Properties.LevelIndex
                            .eq(levelIndex)
                    ).list()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    downloadLevelZip(it)
                }.addTo(disposables)


        }

        // Shows a random loading tip while the downloads run; this is set in every branch.
        view.findViewById<TextView>(R.id.tv_loading_prompt).text =
            PhoneUtil.getLoadingArrayStr(requireContext()).random()

    }

}
