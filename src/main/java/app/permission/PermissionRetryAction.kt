package app.permission

import android.Manifest
import c.a.a.f

class PermissionRetryAction(
    val handler: PermissionResultHandler
) : Function1<f, Unit> {
    /**
     * Calls onGranted if the first check passes, otherwise requests again with a fresh handler;
     * the dialog is dismissed either way.
     */
    override fun invoke(dialog: f) {
        with(handler) {
            if (permissions.a(Manifest.permission.WRITE_EXTERNAL_STORAGE)) callback.onGranted()
            else permissions.a(*arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .a(PermissionResultHandler(callback, context, permissions))
        }
        dialog.dismiss()
    }
}
