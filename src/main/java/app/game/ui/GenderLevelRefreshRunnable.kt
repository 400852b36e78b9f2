/*
 * Updates the gender game's play button for the adapter's current level group. Nothing happens
 * when the adapter or its current group is null.
 */
package app.game.ui

import com.ralnedex.lingoskill.ui.GenderGameIndexFragment

class GenderLevelRefreshRunnable(private val owner: GenderGameIndexFragment.LevelGroupsHandler) : Runnable {
    override fun run() {
        owner.fragment.levelAdapter?.currentLevelGroup?.let {
            GenderGameIndexFragment.updatePlayButton(owner.fragment, it)
        }
    }
}
