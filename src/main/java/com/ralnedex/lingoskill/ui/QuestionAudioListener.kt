package com.ralnedex.lingoskill.ui

import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameCTThreeQuestion
import com.ralnedex.lingoskill.unity.PlaylistAudioPlayer
import com.ralnedex.lingoskill.widget.game.CTThreeRippleView

/**
 * The end of a CT three question's dialogue: the options show. While the game is paused this is
 * left to resumeGame (isFinished).
 */
class QuestionAudioListener(val observer: QuestionLoadObserver, val question: GameCTThreeQuestion) :
    PlaylistAudioPlayer.OnPlaylistAuidioPlayerListener {
    override fun onCompletion() {
        val fragment = observer.fragment
        if (fragment.viewModel.isLoading) {
            fragment.viewModel.isFinished = true
        } else {
            fragment.view?.findViewById<CTThreeRippleView>(R.id.audio_view)?.stop()
            fragment.restoreOptionsView()
        }
    }

    override fun onError(): Boolean {
        onCompletion()
        return true
    }
}
