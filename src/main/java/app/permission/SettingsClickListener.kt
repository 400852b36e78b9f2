package app.permission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

/**
 * The snackbar's settings action: opens this app's system settings page, where the permission can be
 * granted.
 */
class SettingsClickListener(private val handler: PermissionResultHandler) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = handler.context
        context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
    }
}
