/*
 * Updates the play button from the adapter's current level group; a null adapter or group makes
 * the run a no-op.
 */
package app.game.ui

import com.ralnedex.lingoskill.ui.CTTwoGameIndexFragment.TwoGameIndexHandler

class CTTwoGroupLoader(
  val owner: TwoGameIndexHandler
) : Runnable
{
  override fun run()
  {
    if (owner.fragment.levelAdapter == null) return
    val group = owner.fragment.levelAdapter!!.currentLevelGroup ?: return
    owner.fragment.updatePlayButton(group)
  }
}
