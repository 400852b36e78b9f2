/*
 * Single shared click listener that navigates up with the NavController found from the clicked
 * view.
 */
package app.game.ui

import android.view.View
import androidx.navigation.Navigation

object NavigateUpClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        Navigation.findNavController(view)
                .navigateUp()
    }
}
