package app.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.accessibility.AccessibilityManager
import c.a.a.f
import c.k.a.e.h0.o_2
import c.k.a.e.h0.p_2
import c.q.a.e
import cn.lingodeer.plus.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import t.b.p.c_2

/**
 * Handles a storage permission result. A denial always reports onDenied first, then shows either a
 * rationale dialog or a settings snackbar.
 */
class PermissionResultHandler(val callback: PermissionCallback, val context: Context, val permissions: e) : c_2<Boolean> {
    override fun accept(it: Boolean) {
        when (it) {
            true -> callback.onGranted()
            else -> {
                callback.onDenied()
                // Before API 23 there is no runtime rationale, so the snackbar branch is taken.
                // Both branches require context to be an Activity.
                val shouldShowPermissionRationale: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    (context as Activity).shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                else false
                // Rationale wanted: Retry requests again through a new handler, and Cancel only
                // closes the dialog.
                if (shouldShowPermissionRationale) f(context)
                    .a(R.string.to_choose_a_photo_please_allow_lingodeer_to_use_storage)
                    .c(R.string.retry, null, PermissionRetryAction(this))
                    .b(R.string.cancel, null, PermissionDismissAction)
                    .show()
                else {
                    // No rationale to show: a 3000 ms snackbar offers a Settings action instead.
                    val snackbar = Snackbar.make((context as Activity).findViewById(android.R.id.content), R.string.to_choose_a_photo_please_allow_lingodeer_to_use_storage, 3000)
                    val settingsListener = SettingsClickListener(this)
                    val text = snackbar.b_3.getText(R.string.settings)
                    val actionView = (snackbar.c_4.getChildAt(0) as SnackbarContentLayout).actionView
                    // An empty label hides the action and clears the flag that the timeout
                    // calculation below reads.
                    if (!TextUtils.isEmpty(text)) {
                        snackbar.r = true
                        actionView.visibility = View.VISIBLE
                        actionView.text = text
                        actionView.setOnClickListener(o_2(snackbar, settingsListener))
                    } else {
                        actionView.visibility = View.GONE
                        actionView.setOnClickListener(null)
                        snackbar.r = false
                    }
                    // Resolve the effective duration (accessibility aware) and queue the bar with the manager
                    val manager = p_2.b()
                    val duration = snackbar.e
                    var timeout = Snackbar.LENGTH_INDEFINITE
                    // An indefinite bar stays indefinite; any other duration may be lengthened for
                    // accessibility.
                    if (duration != Snackbar.LENGTH_INDEFINITE) {
                        timeout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // On API 29 and later the system recommends the timeout, counting the
                            // action button as a control.
                            val flags = if (snackbar.r) AccessibilityManager.FLAG_CONTENT_CONTROLS else 0
                            snackbar.q.getRecommendedTimeoutMillis(duration, flags or AccessibilityManager.FLAG_CONTENT_ICONS or AccessibilityManager.FLAG_CONTENT_TEXT)
                        } else if (snackbar.r && snackbar.q.isTouchExplorationEnabled) Snackbar.LENGTH_INDEFINITE
                        else duration
                    }
                    manager.a(timeout, snackbar.n)
                }
            }
        }
    }
}
