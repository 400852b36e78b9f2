/*
 * Shared dialog button callback that only dismisses the dialog it receives.
 */
package app.game.ui

import com.afollestad.materialdialogs.MaterialDialog

object DismissAction: (MaterialDialog) -> Unit {
    override fun invoke(p1: MaterialDialog) {
        p1.dismiss()
    }

}
