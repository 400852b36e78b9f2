/*
 * Prepares a grammar game's sentences and their audio, then navigates to the game. onViewCreated
 * reads the mode flags, level group and level id from the activity-scoped GrammarGameViewModel and
 * loads sentences in one of three ways. In level-group mode it flattens the group's sentences on
 * an IO thread. In normal mode it queries the level's sentences and runs downloadZip. In reload
 * mode GrammarDownloadCallable loads them in the background. Both background paths hand their
 * results to GrammarListConsumer. downloadZip fetches the level zip only when neither it nor the
 * word zip is on disk, and always continues with downloadSentenceAudio. That method downloads the
 * missing audio files and navigates once every one has finished or failed. onDestroyView disposes
 * of the Rx subscriptions and cancels the download tasks.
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
import app.game.ui.GrammarDownloadCallable
import app.game.ui.GrammarListConsumer
import app.game.levels.GrammarGameViewModel
import app.download.AnimationStateListener
import app.download.DownloadEntry
import cn.lingodeer.plus.R
import com.liulishuo.filedownloader.BaseDownloadTask
import com.ralnedex.lingoskill.http.download.DlService
import com.ralnedex.lingoskill.`object`.GameGrammarLevelGroup
import com.ralnedex.lingoskill.`object`.GrammarSent
import com.ralnedex.lingoskill.`object`.GrammarSentDao
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.addTo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class GrammarGameDownloadFragment : Fragment() {
    lateinit var viewModel: GrammarGameViewModel

    private var isLevelGroupMode: Boolean = false
    private var levelGroup: GameGrammarLevelGroup? = null

    /**
     * This default is replaced by the ViewModel's levelId in onViewCreated before any download
     * uses it.
     */
    private var levelId: Long = 1L
    private var isReloadMode: Boolean = false

    private val disposables = AndroidDisposable()
    /** Ids of every started download; onDestroyView cancels them all. */
    private val downloadTaskIds = ArrayList<Int>()
    private lateinit var dlService: DlService
    /**
     * Counts tasks of the current audio batch that have completed or failed. It is reset at the
     * start of each downloadSentenceAudio call and compared with the batch size to decide when to
     * navigate.
     */
    private var completedCount: Int = 0

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
        // Every reported task id is cancelled when the view goes away.
        downloadTaskIds.forEach { dlService.cancel(it) }
        downloadTaskIds.clear()
    }

    /**
     * Builds the zip entry from the levelId field, so it must run after onViewCreated has set
     * levelId and created dlService.
     */
    fun downloadZip(sentenceList: List<GrammarSent>) {
        DlResUtil.getGameWordZipUrl()
        val zipFile = DlResUtil.getGameWordZipName()
        val zipFull = DirUtil.getCurDataDir() + zipFile

        val entry = DownloadEntry(
            DlResUtil.getGameGrammarLevelZipUrl(levelId),
            DlResUtil.getGameGrammarLevelZipName(levelId)
        )
        // Skip the package download when the word package or this level's package is already on disk
        if (File(zipFull).exists() || File(entry.fullPath).exists()) {
            downloadSentenceAudio(sentenceList)
            return
        }
        dlService.download(entry, object : AnimationStateListener {
            override fun progress(task: BaseDownloadTask?, progress: Int, total: Int) {
                // For example, 512 of 2048 gives 25, which is shown as the loading string followed
                // by "25 %".
                val percent = (progress.toFloat() / total * 100).toInt()
                findProgressView()?.text =
                    "%s %s".format(getString(R.string.loading), "$percent %")
            }

            override fun error(task: BaseDownloadTask?, error: Throwable?) {
                // A failed package download does not stop the flow; the sentences' audio is still
                // fetched file by file.
                downloadSentenceAudio(sentenceList)
            }

            override fun pending(task: BaseDownloadTask?, progress: Int, total: Int) {
                // The task id is kept so that onDestroyView can cancel it.
                downloadTaskIds.add(task!!.id)
            }

            override fun completed(task: BaseDownloadTask?) {
                downloadSentenceAudio(sentenceList)
            }
        })
    }

    fun downloadSentenceAudio(sentenceList: List<GrammarSent>) {
        // The counter is reset here so that a second call starts its percentage from 0.
        completedCount = 0
        val entries = ArrayList<DownloadEntry>()
        sentenceList.forEach { sent ->
            val audioUrl = DlResUtil.getGameGrammarAudioFileUrl(sent.sentenceId)
            val audioFile = DlResUtil.getGameGrammarAudioFileName(sent.sentenceId)
            val entry = DownloadEntry(audioUrl, audioFile)
            val file = File(entry.fullPath)
            // Only files missing on disk are queued. If all are present, entries is empty and the
            // method navigates straight to the game.
            if (!file.exists()) entries.add(entry)
        }
        if (entries.isNotEmpty()) {
            dlService.downloadAll(entries, object : AnimationStateListener {
                override fun progress(task: BaseDownloadTask?, progress: Int, total: Int) {
                }

                override fun error(task: BaseDownloadTask?, error: Throwable?) {
                    // Failures are counted the same way as completions, so the batch still ends
                    // when some files fail. With 4 entries, the third finished task shows 75 % and
                    // the fourth shows 100 % and triggers navigation.
                    completedCount++
                    val progress =
                        ((completedCount.toFloat() / entries.size) * 100).toInt()
                    findProgressView()?.text =
                        "%s %s".format(getString(R.string.loading), "$progress %")
                    if (completedCount == entries.size) {
                        // Navigation happens only while the view exists; if it has been destroyed,
                        // the callback updates nothing.
                        view?.let {
                            Navigation.findNavController(it)
                                .navigate(R.id.action_grammarGameDownloadFragment_to_grammarGameFragment)
                        }
                    }
                }

                override fun pending(task: BaseDownloadTask?, progress: Int, total: Int) {
                    downloadTaskIds.add(task!!.id)
                }

                override fun completed(task: BaseDownloadTask?) {
                    completedCount++
                    val progress =
                        ((completedCount.toFloat() / entries.size) * 100).toInt()
                    findProgressView()?.text =
                        "%s %s".format(getString(R.string.loading), "$progress %")
                    if (completedCount == entries.size) {
                        view?.let {
                            Navigation.findNavController(it)
                                .navigate(R.id.action_grammarGameDownloadFragment_to_grammarGameFragment)
                        }
                    }
                }
            }, false)
        } else view?.let {
            Navigation.findNavController(it)
                .navigate(R.id.action_grammarGameDownloadFragment_to_grammarGameFragment)
        }
    }

    /**
     * Returns null once the view is gone, so late download callbacks skip the text update instead
     * of failing.
     */
    private fun findProgressView(): TextView? {
        return view?.findViewById<TextView>(R.id.tv_loading_progress)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_download, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<LinearLayout>(R.id.ll_download)
            .setBackgroundResource(R.drawable.bg_grammar_game)
        // dlService is created before any download starts, and onDestroyView relies on it to
        // cancel the recorded task ids.
        dlService = DlService()
        viewModel = ViewModelProvider(requireActivity()).get(GrammarGameViewModel::class.java)
        // The ViewModel's reviewMode (a test-out) selects level-group mode, and practiceMode
        // selects reload mode.
        isLevelGroupMode = viewModel.reviewMode
        isReloadMode = viewModel.practiceMode
        levelGroup = viewModel.currentLevelGroup
        levelId = viewModel.levelId
        if (isLevelGroupMode) {
            // The field is copied to a local value so it can be smart-cast to non-null.
            val gl = levelGroup
            if (gl != null) {
                // Each level's sentence list is joined in level order, so levels with 3 and 2
                // sentences yield 5 sentences. A null levelList or list throws inside the
                // callable, and that error goes to printStackTrace.
                Observable.fromCallable { gl.levelList!!.flatMap { it.list!! } }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        GrammarListConsumer(this),
                        Throwable::printStackTrace
                    )
                    .addTo(disposables)
            }
        } else {
            if (!isReloadMode) {
                viewModel.refreshWords()
                // This query runs on the calling thread, unlike the other two branches, which load
                // their sentences on Schedulers.io().
                val dao = GameDbHelper.newInstance().daoSession.grammarSentDao
                val list =
                    dao.queryBuilder().where(GrammarSentDao.Properties.Level.eq(levelId))
                        .list()
                downloadZip(list)
            } else {
                Observable.fromCallable(GrammarDownloadCallable(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(GrammarListConsumer(this))
                    .addTo(disposables)
            }
        }

        listOf(
            StringBuilder("ちりも積もれば山となる。\n").append(getString(R.string.tv_loading_sent_trans_1))
                .toString(),
            StringBuilder("성공하기까지는 항상 실패를 거친다.\n")
                .append(getString(R.string.tv_loading_sent_trans_2)).toString(),
            StringBuilder("万事开头难。\n").append(getString(R.string.tv_loading_sent_trans_3))
                .toString(),
            StringBuilder("Übung macht den Meister.\n")
                .append(getString(R.string.tv_loading_sent_trans_4)).toString(),
            StringBuilder("Impossible n’est pas français.\n")
                .append(getString(R.string.tv_loading_sent_trans_5)).toString(),
            StringBuilder("Nunca es tarde para aprender.\n")
                .append(getString(R.string.tv_loading_sent_trans_6)).toString()
        )
        // A random entry from PhoneUtil's loading list is shown as the prompt each time the view
        // is created.
        requireView().findViewById<TextView>(R.id.tv_loading_prompt).text =
            PhoneUtil.getLoadingArrayStr(requireContext()).random()
    }
}
