/*
 * On download completion it clears the running flag, removes the stage from downloadService,
 * resets progress to 0 and shows a success toast. It then stores 0 in MMKV under a key built from
 * the key language, an underscore and the game word zip name.
 */
package app.game.ui

import android.widget.Toast
import cn.lingodeer.plus.R
import shared.outline.support.helpers.ArgHelper
import com.ralnedex.lingoskill.unity.DlResUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.tencent.mmkv.MMKV
import io.reactivex.functions.Action

class DownloadDoneRunnable(private val outer: DownloadCallback) : Action {
    override fun run() {
        outer.outer.viewModel.running.set(false)
        outer.outer.viewModel.downloadService.remove(outer.outer.viewModel.stage)
        outer.outer.viewModel.progress.value = 0
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the download ends.
        Toast.makeText(outer.outer.fragment.requireContext(), outer.outer.fragment.getString(R.string.success), Toast.LENGTH_SHORT).show()
        val mmkv = MMKV.defaultMMKV()
        val builder = StringBuilder()
        ArgHelper.appendKeyLanguage("keyLanguage", -1L, PhoneUtil, builder)
        mmkv.encode(builder.append('_').append(DlResUtil.getGameWordZipName()).toString(), 0)
    }
}
