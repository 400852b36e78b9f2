/*
 * Runs once a download step is done and moves the auxiliary game screen from its download state
 * into play. It only acts if the fragment's root layout can still be found. It then hides the
 * download panel and appends the six option text views to the fragment's shared optionViews list.
 * Finally it starts the steam animation and hands control to checkGameProgress.
 */
package app.game.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.ui.AuxiliaryGameFragment
import com.ralnedex.lingoskill.unity.AnimationUtil

class AuxiliaryDownloadRunnable(val fragment: AuxiliaryGameFragment) : Runnable {
    override fun run() {
        // the fragment's views may already be gone
        if (fragment.view?.findViewById<ConstraintLayout>(R.id.rl_root) != null) {
            fragment.requireView().findViewById<LinearLayout>(R.id.ll_download).visibility = View.GONE
            // Views are appended in order from tv_option_1 to tv_option_6, so a list that starts
            // empty gets tv_option_1 at index 0.
            fragment.optionViews.add(fragment.requireView().findViewById<TextView>(R.id.tv_option_1))
            fragment.optionViews.add(fragment.requireView().findViewById<TextView>(R.id.tv_option_2))
            fragment.optionViews.add(fragment.requireView().findViewById<TextView>(R.id.tv_option_3))
            fragment.optionViews.add(fragment.requireView().findViewById<TextView>(R.id.tv_option_4))
            fragment.optionViews.add(fragment.requireView().findViewById<TextView>(R.id.tv_option_5))
            fragment.optionViews.add(fragment.requireView().findViewById<TextView>(R.id.tv_option_6))
            AnimationUtil.start(fragment.requireView().findViewById<ImageView>(R.id.iv_bread_steam).background)
            fragment.checkGameProgress()
        }
    }
}
