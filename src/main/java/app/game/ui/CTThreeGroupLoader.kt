/*
 * Updates the play button text from the adapter's current level group; it does nothing if the
 * adapter or the group is null.
 */
package app.game.ui

import com.ralnedex.lingoskill.ui.CTThreeGameIndexFragment.ThreeGameIndexHandler

class CTThreeGroupLoader(
  val owner: ThreeGameIndexHandler
) : Runnable
{
  override fun run()
  {
    if (owner.fragment.levelAdapter == null) return
    val group = owner.fragment.levelAdapter!!.currentLevelGroup
    if (group != null)
    {
      owner.fragment.updatePlayButtonText(group)
    }
  }
}
