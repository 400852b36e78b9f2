package app.game.ui

import com.ralnedex.lingoskill.ui.GrammarGameIndexFragment

/**
 * Refreshes the play button for the current level group, if any.
 */
class GrammarLevelRunnable(private val owner: GrammarGameIndexFragment.LevelGroupsHandler) : Runnable {
    override fun run() {
        owner.fragment.levelAdapter?.currentLevelGroup?.let {
            GrammarGameIndexFragment.updatePlayButton(owner.fragment, it)
        }
    }
}
