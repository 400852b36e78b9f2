/*
 * Retry button action: calls onGranted if write access to storage is already held, otherwise
 * requests it again and sends the answer to a new result handler, then closes the dialog.
 */
package app.permission

import android.Manifest
import com.afollestad.materialdialogs.MaterialDialog

class PermissionRetryAction(
    val handler: PermissionResultHandler
) : Function1<MaterialDialog, Unit> {
    override fun invoke(dialog: MaterialDialog) {
        with(handler) {
            if (permissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) callback.onGranted()
            else permissions.request(*arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(PermissionResultHandler(callback, context, permissions))
        }
        dialog.dismiss()
    }
}
