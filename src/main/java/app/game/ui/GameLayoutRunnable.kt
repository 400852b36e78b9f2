package app.game.ui

import android.view.View
import android.widget.TextView
import app.res.id.ResourceIds
import com.ralnedex.lingoskill.ui.VerbGameFragment

/**
 * Runs once the verb game's root is laid out: a new round starts from fresh counters (the view
 * model outlives the screen), the loading panel goes and the first question comes up; it also
 * starts the clock.
 */
class GameLayoutRunnable(private val fragment: VerbGameFragment) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        fragment.viewModel.reset()
        fragment.viewModel.hasLoaded.set(true)
        (fragment.findViewCached(ResourceIds.tv_xp) as TextView).text = "+0"
        fragment.findViewCached(ResourceIds.ll_download)?.visibility = View.GONE
        fragment.nextQuestion()
    }
}
