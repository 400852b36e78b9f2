/*
 * Dismisses a grammar card. On click it removes the view passed at construction, not the clicked
 * view, from root_parent. It then re-lays out that container and starts the game UI with
 * setupGameUi.
 */
package app.game.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.ui.GrammarGameFragment
import util.view.ViewHelper

class GrammarCardDismissListener(
  val fragment: GrammarGameFragment,
  val view: View
) : View.OnClickListener
{
  override fun onClick(view: View)
  {
    (fragment.findCachedViewById(R.id.root_parent) as ConstraintLayout)
      .removeView(this.view)
    ViewHelper.refreshLayout(fragment.findCachedViewById(R.id.root_parent) as ConstraintLayout)
    fragment.setupGameUi()
  }

}
