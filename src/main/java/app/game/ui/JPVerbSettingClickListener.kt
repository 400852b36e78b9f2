/*
 * On click, marks the verb game view model as initialized, pauses the timer and opens the verb
 * settings dialog. When that dialog is dismissed, the fragment is notified and run is called on
 * its game view if one is present.
 */
package app.game.ui

import android.view.View
import com.ralnedex.lingoskill.ui.VerbGameFragment
import com.ralnedex.lingoskill.unity.GameUtil

class JPVerbSettingClickListener(private val fragment: VerbGameFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.isInitialized = true
        fragment.pauseTimer()
        fragment.pauseDialog = GameUtil.showJPVerbSetting(fragment.requireContext())
        fragment.pauseDialog?.setOnDismissListener {
            fragment.onSettingDismissed()
            fragment.gameView?.run()
        }
    }
}
