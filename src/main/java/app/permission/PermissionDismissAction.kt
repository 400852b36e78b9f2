/*
 * Dialog button action that only closes the dialog it receives.
 */
package app.permission

import com.afollestad.materialdialogs.MaterialDialog

object PermissionDismissAction : Function1<MaterialDialog, Unit> {
    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
    }
}
