/*
 * When run, hides the arrows of the game view reached through owner.gameView.
 */
package app.game.ui

class DownloadRefreshRunnable(val owner: GrammarGameView.ChallengeRoundOwnerTask) :
        Runnable
{
    override fun run() {
        owner.gameView.hideArrows()
    }

}
