/*
 * On click, moves one step up the navigation graph found from the clicked view.
 */
package app.game.ui

import android.view.View
import androidx.navigation.Navigation

object NavigateBackOnClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        Navigation.findNavController(v).navigateUp()
    }
}
