package app.permission

import c.a.a.f

object PermissionDismissAction : Function1<f, Unit> {
    /**
     * Cancel button: closes the dialog without requesting the permission again.
     */
    override fun invoke(dialog: f) {
        dialog.dismiss()
    }
}
