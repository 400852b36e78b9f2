/*
 * Handles a tap by navigating up from the NavController that owns the tapped view.
 */
package app.game.ui

import android.view.View
import androidx.navigation.Navigation

object NavigateBackClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        Navigation.findNavController(v).navigateUp()
    }
}
