/*
 * Makes sure the gender word game has its files on disk before it moves on to the next screen. On
 * view creation it reads the mode flags, level group and session id from the activity-scoped
 * WordGameViewModel and picks the word list for the current mode. Only the path where neither flag
 * is set first fetches the level zip when it is missing; every path then downloads the missing
 * per-word audio files through DlService and updates a percentage label. When every queued file
 * has either finished or failed, navigateToNextScreen picks the review, game or preview screen
 * from the same flags. downloadId and disposables let onDestroyView cancel pending work.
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

import app.download.DownloadEntry
import app.download.AnimationStateListener
import app.game.levels.WordGameViewModel

import cn.lingodeer.plus.R

import com.ralnedex.lingoskill.http.download.DlService
import com.ralnedex.lingoskill.`object`.GameGender
import com.ralnedex.lingoskill.`object`.GameGenderLevelGroup
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.addTo
import com.liulishuo.filedownloader.BaseDownloadTask

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

class GenderGameDownloadFragment : Fragment() {

    /**
     * Shared with the activity, so the word list set here is the one the next screen reads.
     */
    lateinit var viewModel: WordGameViewModel

    /**
     * Copied from viewModel.isReview in onViewCreated.
     */
    var isGameMode = false
    /**
     * Copied from viewModel.isLocked in onViewCreated.
     */
    var isReviewMode = false

    var levelGroup: GameGenderLevelGroup? = null


    lateinit var dlService: DlService
    /**
     * Counts audio tasks that either completed or failed, and drives both the progress label and
     * the decision to navigate.
     */
    var downloadedCount = 0
    /**
     * Replaced by viewModel.sessionId; a value of 0 skips the level zip.
     */
    var levelId = 1L
    /**
     * -1 means no task has reached pending; otherwise it holds the id of the most recent pending
     * task.
     */
    var downloadId = -1

    private val disposables = AndroidDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
        // Cancels only when a download has reached the pending state.
        if (downloadId != -1) {
            dlService.cancel(downloadId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_download, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val llDownload = view.findViewById<LinearLayout>(R.id.ll_download)
        llDownload.setBackgroundResource(R.drawable.bg_gender_game)
        dlService = DlService()

        viewModel = ViewModelProvider(requireActivity()).get(WordGameViewModel::class.java)

        isGameMode = viewModel.isReview
        isReviewMode = viewModel.isLocked

        levelGroup = viewModel.currentGroup
        levelId = viewModel.sessionId

        // Picks one of three paths: when isGameMode is set, the words of every level in the group;
        // when neither flag is set, the group's own list after the zip; when only isReviewMode is
        // set, the group's own list for review.
        if (isGameMode) {
            if (levelGroup != null) {
                // The test-out plays the words of the levels it covers.
                Observable.fromCallable { ArrayList(levelGroup!!.levelList.flatMap { it.list }).also { viewModel.words = it } }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ downloadWordAudio(it) }, Throwable::printStackTrace)
                    .addTo(disposables)
            }
        } else if (!isReviewMode) {

            // Download resources
            viewModel.reloadWords()
            // A null group gives an empty list, which leads straight to navigation once the zip
            // step has finished.
            downloadGameResources(ArrayList<GameGender>(levelGroup?.list ?: emptyList()))

        } else { // review mode
            // Stores the group's list in the view model and reloads it on an IO thread, then
            // downloads audio for the words the view model holds afterwards.
            Observable.fromCallable { viewModel.words = ArrayList(levelGroup!!.list); viewModel.reloadWords(); viewModel.words }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { downloadWordAudio(it) }
                .addTo(disposables)
        }

        val loadingTv = view.findViewById<TextView>(R.id.tv_loading_prompt)
        // Shows one loading prompt picked at random.
        loadingTv.text = PhoneUtil.getLoadingArrayStr(requireContext()).random()
    }

    /**
     * Review is checked before game, so when both flags are set the review screen wins.
     */
    fun navigateToNextScreen() {
        // Download callbacks can arrive after the view is gone; without a view there is nothing to
        // navigate from.
        val view = view ?: return
        if (isReviewMode) {
            Navigation.findNavController(view).navigate(R.id.action_genderGameDownloadFragment_to_genderGameReviewFragment, null)
        } else if (isGameMode) {
            Navigation.findNavController(view).navigate(R.id.action_genderGameDownloadFragment_to_genderGameFragment, null)
        } else {
            Navigation.findNavController(view).navigate(R.id.action_genderGameDownloadFragment_to_genderGamePreviewFragment, null)
        }
    }

    // Download Module

    fun downloadGameResources(genders: List<GameGender>) {

        val gameWordZipUrl = DlResUtil.getGameWordZipUrl()
        val gameWordZipName = DlResUtil.getGameWordZipName()
        val gameWordZipPath: String = DirUtil.getCurDataDir() + gameWordZipName
        val entry2 = DownloadEntry(DlResUtil.getGameGenderLevelZipUrl(levelId), DlResUtil.getGameGenderLevelZipName(levelId))
        // Session 0 has no level zip, so the method goes straight to the audio step.
        if (levelId == 0L) {
            downloadWordAudio(genders)
            return
        }
        // The zip is fetched only when its file is not already at the entry's full path.
        if (!File(entry2.fullPath).exists()) {

            dlService.download(entry2, object : AnimationStateListener {
                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    downloadId = task!!.id
                }

                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    // For example, 512 of 2048 bytes gives 0.25 × 100, which shows as "25 %".
                    val progress = (soFarBytes.toFloat() / totalBytes.toFloat() * 100).toInt()
                    view?.findViewById<TextView>(R.id.tv_loading_progress)?.text =
                            String.format("%s %s", getString(R.string.loading), "" + progress + " %")

                }

                // A failed zip download still moves on to the audio step, so the game is not
                // blocked.
                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    downloadWordAudio(genders)
                }

                override fun completed(task: BaseDownloadTask?) {
                    downloadWordAudio(genders)
                }

                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
                override fun started(task: BaseDownloadTask?) {}
            })
        } else {
            downloadWordAudio(genders)
        }
    }

    fun downloadWordAudio(genders: List<GameGender>) {
        val entryList: MutableList<DownloadEntry> = ArrayList()
        for (gender in genders) {
            val entry = DownloadEntry(
                DlResUtil.getGameGenderAudioFileUrl(gender.wordId.toString()),
                DlResUtil.getGameGenderAudioFileName(gender.wordId.toString())
            )
            // Only files missing on disk are queued; progress is measured against this reduced
            // count.
            if (!File(entry.fullPath).exists()) entryList.add(entry)
        }

        if (entryList.isNotEmpty()) {
            dlService.downloadAll(entryList, object : AnimationStateListener {
                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    downloadId = task!!.id
                }

                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    // Failures count the same as completions, so a failed file still moves the bar
                    // forward.
                    downloadedCount++
                    val progress1 = (downloadedCount.toFloat() / entryList.size.toFloat() * 100).toInt()
                    view?.findViewById<TextView>(R.id.tv_loading_progress)?.text =
                            String.format("%s %s", getString(R.string.loading), "" + progress1 + " %")

                    // For example, with 4 queued files the third callback shows 75 %, and only the
                    // fourth navigates, provided the view still exists.
                    if (downloadedCount == entryList.size && view != null) {
                        navigateToNextScreen()
                    }
                }

                override fun completed(task: BaseDownloadTask?) {
                    downloadedCount++
                    val progress1 = (downloadedCount.toFloat() / entryList.size.toFloat() * 100).toInt()

                    view?.findViewById<TextView>(R.id.tv_loading_progress)?.text =
                            String.format("%s %s", getString(R.string.loading), "" + progress1 + " %")

                    if (downloadedCount == entryList.size && view != null) {
                        navigateToNextScreen()
                    }
                }

                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
                override fun started(task: BaseDownloadTask?) {}
            }, false)
        } else {
            // When every audio file is already present, the fragment navigates straight away.
            if (view != null) navigateToNextScreen()
        }
    }
}
