/*
 * On any click, refreshes the fragment reached through owner.owner.
 */
package app.game.ui

import android.view.View

class AuxiliaryClickListener3(
  val owner: ContinueButtonConsumer3
) : View.OnClickListener
{
  override fun onClick(view: View)
  {
    owner.owner.fragment.refresh()
  }
}
