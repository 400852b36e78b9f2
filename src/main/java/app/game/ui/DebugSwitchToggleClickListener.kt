/*
 * Toggles the debug switch on each click by reading its checked state and writing back the
 * inverse; requireView throws IllegalStateException if the fragment has no view at that moment.
 */
package app.game.ui

import android.view.View
import android.widget.Switch
import app.res.id.ResourceIds
import com.ralnedex.lingoskill.ui.SettingsFragment

class DebugSwitchToggleClickListener(private val fragment: SettingsFragment) : View.OnClickListener {
  override fun onClick(v: View?) {
    fragment.requireView().findViewById<Switch>(ResourceIds.switch_debug_alex_deer).isChecked =
        !fragment.requireView().findViewById<Switch>(ResourceIds.switch_debug_alex_deer).isChecked
  }
}
