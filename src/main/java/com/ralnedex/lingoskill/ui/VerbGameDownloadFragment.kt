/*
 * Makes sure the zip for the current verb group's level is on disk before opening the verb game.
 * The tense name is taken from the activity-scoped VerbGameViewModel's curVerbGroup. If the file
 * is missing, it is downloaded through DlService, with VerbGameDownloadListener receiving the
 * callbacks. Otherwise navigateToGame runs at once. onDestroyView disposes the subscriptions and
 * cancels any download whose id is held in downloadId.
 */
package com.ralnedex.lingoskill.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.download.DownloadEntry
import app.base.core.ui.VerbGameDownloadListener
import app.game.levels.VerbGameViewModel
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.http.download.DlService
import com.ralnedex.lingoskill.`object`.GameVerbGroup
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.DlResUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.tencent.mmkv.MMKV
import java.io.File

class VerbGameDownloadFragment : Fragment() {
    private var verbGroup: GameVerbGroup? = null
    private lateinit var dlService: DlService
    private lateinit var viewModel: VerbGameViewModel
    /**
     * A value of -1 means no download is recorded. onDestroyView cancels any other value through
     * dlService.
     */
    var downloadId = -1
    private val disposables = AndroidDisposable()
    private val ll_download get() = requireView().findViewById<View>(R.id.ll_download)
    private val tv_loading_prompt get() = requireView().findViewById<android.widget.TextView>(R.id.tv_loading_prompt)

    override fun onDestroyView() {
        super.onDestroyView()

        disposables.dispose()

        if (downloadId != -1){
            dlService.cancel(downloadId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_download, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ll_download.setBackgroundResource(R.drawable.bg_game_verb_index)
        dlService = DlService()
        viewModel = ViewModelProvider(requireActivity()).get(VerbGameViewModel::class.java)
        // If reading curVerbGroup throws, the fragment navigates back and skips the download.
        try {
            verbGroup = viewModel.curVerbGroup
        } catch (e: Exception){
            this.view?.let { it.findNavController().navigateUp() }
            return
        }

        // When keyLanguage is stored as 2, only the part of originTense before the first
        // underscore is used, so "present_simple" becomes "present". Otherwise the full
        // originTense is used, and a null group gives an empty tense.
        val tenseString = if (verbGroup == null) ""
        else if(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 2L) verbGroup!!.originTense.split("_")[0]
        else verbGroup!!.originTense
        // The download URL and the file name both come from the same tense string via DlResUtil.
        val dlEntry = DownloadEntry(DlResUtil.getGameVerbLevelZipUrl(tenseString), DlResUtil.getGameVerbLevelZipName(tenseString))
        // Because the check is on fullPath, a zip that was downloaded earlier is reused instead of
        // fetched again.
        if (!File(dlEntry.fullPath).exists()) {
            dlService.download(dlEntry, VerbGameDownloadListener(this))

        }else{

            navigateToGame(this)
        }

        // Shows a random loading hint while the screen waits.
        tv_loading_prompt.text = PhoneUtil.getLoadingArrayStr(this.requireContext()).random()

    }


    companion object {
        /**
         * Navigates only while the fragment still has a view, so a callback that arrives after the
         * view is gone does nothing.
         */
        fun navigateToGame(fragment: VerbGameDownloadFragment) {
            if (null != fragment.view){
                fragment.view!!.findNavController().navigate(R.id.action_verbGameDownloadFragment_to_verbGameFragment)
            }
        }
    }

}
