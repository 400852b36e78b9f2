/*
 * Handles taps on the offline download button: depending on its mode it starts or pauses the view
 * model's download, then asks the fragment to redraw the button.
 */
package com.ralnedex.lingoskill.ui

import android.view.View
import app.game.levels.DownloadProgressListener
import app.game.levels.GameDownloadViewModel

// Mode 0 starts the download, mode 1 pauses it
class DownloadClickListener(
    private val mode: Int,
    private val fragment: OfflineFragment,
    private val viewModel: GameDownloadViewModel
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // running is set before updateDownloadButton, which reads it to switch the label,
                // animation and listener to the other mode.
                viewModel.running.set(true)
                viewModel.downloadService
                    .download(viewModel.wordZipTask, DownloadProgressListener(viewModel))
                fragment.updateDownloadButton(viewModel)
            }
            1 -> {
                viewModel.running.set(false)
                viewModel.downloadService.pause(viewModel.stage)
                fragment.updateDownloadButton(viewModel)
            }
        }
    }
}
