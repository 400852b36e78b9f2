/*
 * Updates the grammar game's play button for the adapter's current level group, and does nothing
 * if either is null.
 */
package app.game.ui

import com.ralnedex.lingoskill.ui.GrammarGameIndexFragment

class GrammarLevelRunnable(private val fragment: GrammarGameIndexFragment) : Runnable {
    override fun run() {
        fragment.levelAdapter?.currentLevelGroup?.let {
            GrammarGameIndexFragment.updatePlayButton(fragment, it)
        }
    }
}
