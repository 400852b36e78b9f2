/*
 * Gets the level adapter's current group and refreshes the play button for it, but only when both
 * the adapter and the group are non-null.
 */
package app.game.ui

import com.ralnedex.lingoskill.ui.WordChooseGameIndexFragment

class  IndexLevelRunnable(private val owner: WordChooseGameIndexFragment) : Runnable {
    override fun run() {
        val group = owner.levelAdapter?.findCurrentGroup()
        if (group != null) {
            WordChooseGameIndexFragment.updatePlayButton(owner, group)
        }
    }
}
