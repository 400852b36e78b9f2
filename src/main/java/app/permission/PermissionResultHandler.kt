/*
 * Handles the result of the storage permission request. Granted calls onGranted. Denied calls
 * onDenied, then shows a retry dialog when the system says a rationale should be shown, or
 * otherwise a snackbar with a settings action. The context must be an Activity.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import com.afollestad.materialdialogs.MaterialDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import cn.lingodeer.plus.R
import com.google.android.material.snackbar.Snackbar
import io.reactivex.functions.Consumer

class PermissionResultHandler(val callback: PermissionCallback, val context: Context, val permissions: RxPermissions) : Consumer<Boolean> {
    override fun accept(it: Boolean) {
        when (it) {
            true -> callback.onGranted()
            else -> {
                callback.onDenied()
                // Before API 23 there is no runtime rationale, so this is false and the snackbar
                // path is taken.
                val shouldShowPermissionRationale: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    (context as Activity).shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                else false
                if (shouldShowPermissionRationale) MaterialDialog(context)
                    .message(R.string.to_choose_a_photo_please_allow_lingodeer_to_use_storage)
                    .positiveButton(R.string.retry, null, PermissionRetryAction(this))
                    .negativeButton(R.string.cancel, null, PermissionDismissAction)
                    .show()
                else {
                    // The duration 3000 is taken as milliseconds, and the snackbar attaches to the
                    // activity's content view.
                    val snackbar = Snackbar.make((context as Activity).findViewById(android.R.id.content), R.string.to_choose_a_photo_please_allow_lingodeer_to_use_storage, 3000)
                    snackbar.setAction(R.string.settings, SettingsClickListener(this)).show()
                }
            }
        }
    }
}
