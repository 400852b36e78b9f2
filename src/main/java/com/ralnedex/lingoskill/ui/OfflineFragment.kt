/*
 * Shows the offline-play download screen, made of a circular progress bar, a percent label, an
 * animated image and one button whose label and action follow the download state. State lives in a
 * GameDownloadViewModel shared through the activity. updateDownloadButton reads its running flag,
 * and DownloadClickListener calls back into it after each tap. onViewCreated shows stored progress
 * when no live value exists yet, then observes the progress LiveData.
 */
package com.ralnedex.lingoskill.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import cn.lingodeer.plus.R
import app.game.levels.GameDownloadViewModel
import com.ralnedex.lingoskill.unity.ActionBarUtil
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.widget.CustomCircleProgressBar
import com.tencent.mmkv.MMKV

class OfflineFragment : Fragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_offline, container, false)
    }

    /**
     * Each call replaces the button's listener. It is mode 0 (start) with the size label when
     * idle, and mode 1 (pause) with the animation running otherwise. The size comes from the
     * language code stored in MMKV under keyLanguage. For example, code 1 gives the download label
     * followed by 209MB, while a missing key (-1) or an unlisted code gives 0MB.
     */
    fun updateDownloadButton(viewModel: GameDownloadViewModel) {
        if (!viewModel.running.get()) {
            AnimationUtil.resetAnim(requireView().findViewById<ImageView>(R.id.iv_offline_deer).background)
            // Download size in MB for the stored language
            requireView().findViewById<AppCompatButton>(R.id.btn_download).text =
                "${getString(R.string.download)} ${when (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) {
                    0L -> 148
                    1L -> 209
                    2L -> 99
                    4L -> 57
                    5L -> 98
                    6L -> 86
                    3L -> 92
                    else -> 0
                }}MB"
            requireView().findViewById<AppCompatButton>(R.id.btn_download)
                .setOnClickListener(DownloadClickListener(0, this, viewModel))
        } else {
            AnimationUtil.startAnim(requireView().findViewById<ImageView>(R.id.iv_offline_deer).background)
            requireView().findViewById<AppCompatButton>(R.id.btn_download).text = getString(R.string.pause)
            requireView().findViewById<AppCompatButton>(R.id.btn_download)
                .setOnClickListener(DownloadClickListener(1, this, viewModel))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        ActionBarUtil.setupActionBarForFragment(getString(R.string.play_offline), requireActivity() as AppCompatActivity, view)

        // The view model is scoped to the activity, so each request for this class from that
        // activity gets the same instance, and running and progress outlive this fragment's view.
        val downloadViewModel: GameDownloadViewModel = ViewModelProviders.of(requireActivity()).get(GameDownloadViewModel::class.java)

        updateDownloadButton(downloadViewModel)

        // With no live progress, the view model's stored percentage is shown. At 100 the button is
        // disabled and labelled complete, which overrides the label updateDownloadButton just set.
        if (downloadViewModel.progress.value == null) {
            requireView().findViewById<TextView>(R.id.tv_progress).text = "${downloadViewModel.getStoredProgress()} %"
            requireView().findViewById<CustomCircleProgressBar>(R.id.pb_offline)
                .setProgress(downloadViewModel.getStoredProgress())
            if (downloadViewModel.getStoredProgress() == 100) {
                requireView().findViewById<AppCompatButton>(R.id.btn_download).isEnabled = false
                requireView().findViewById<AppCompatButton>(R.id.btn_download).text = getString(R.string.complete)
            }
        }

        // The observer is bound to viewLifecycleOwner, so values arrive only while this view
        // exists. A value below 100 re-enables the button but leaves its label and listener
        // unchanged, and 100 stops the animation and locks the button as complete.
        downloadViewModel.progress.observe(viewLifecycleOwner, object : Observer<Any> {
            override fun onChanged(t: Any?) {
                val progress = t as Int
                val progressView: CustomCircleProgressBar = requireView().findViewById(R.id.pb_offline)
                progressView.setProgress(progress)
                val progressText: TextView = requireView().findViewById(R.id.tv_progress)
                progressText.text = "$progress %"
                if (progress == 100) {
                    AnimationUtil.resetAnim(requireView().findViewById<ImageView>(R.id.iv_offline_deer).background)
                    requireView().findViewById<AppCompatButton>(R.id.btn_download).isEnabled = false
                    requireView().findViewById<AppCompatButton>(R.id.btn_download).text = getString(R.string.complete)
                } else {
                    requireView().findViewById<AppCompatButton>(R.id.btn_download).isEnabled = true
                }
            }
        })
    }
}
