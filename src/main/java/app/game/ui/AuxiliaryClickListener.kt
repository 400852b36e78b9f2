/*
 * Closes an overlay when clicked: the overlay view passed in is removed from rl_root, the Blurry
 * blur on rl_root is cleared, then the fragment updates its game layout.
 */
package app.game.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.id.ResourceIds
import com.ralnedex.lingoskill.ui.AuxiliaryGameFragment
import jp.wasabeef.blurry.Blurry

class AuxiliaryClickListener(
        val fragment: AuxiliaryGameFragment, val view: View
) : View.OnClickListener
{
    override fun onClick(view: View) {
        (fragment.findCachedViewById(ResourceIds.rl_root) as ConstraintLayout).removeView(this.view)
        Blurry.delete(fragment.findCachedViewById(ResourceIds.rl_root) as ConstraintLayout?)
        fragment.updateGameLayout()
    }
}
