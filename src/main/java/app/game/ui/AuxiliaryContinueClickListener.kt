/*
 * Handles a continue tap by telling the auxiliary game fragment to refresh.
 */
package app.game.ui

import android.view.View
import com.ralnedex.lingoskill.ui.AuxiliaryGameFragment

class AuxiliaryContinueClickListener(val fragment: AuxiliaryGameFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.refresh()
    }
}
