/*
 * Opens the file picker (request code 2) from an action-sheet item once storage-write permission
 * is held. If it is already granted, the callback runs at once. Otherwise only that one permission
 * is requested, and PermissionResultHandler receives the callback, the activity and the same
 * RxPermissions instance. The action argument is not used.
 */
package app.kefu.feedback

import android.Manifest
import app.permission.PermissionCallback
import app.permission.PermissionResultHandler
import com.kf5.sdk.system.widget.ActionSheetDialog
import com.kf5.sdk.system.utils.DimenUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.ralnedex.lingoskill.kefu.ui.KfFeedBackActivity

class StoragePermission(private val activity: KfFeedBackActivity) : ActionSheetDialog.OnItemListener {
    override fun requestPermissions(action: Int) {
        val callback: PermissionCallback = object : PermissionCallback {
            override fun onGranted() {
                DimenUtil.openFilePicker(activity, 2)
            }

            // Denial needs no handling here; the picker stays closed.
            override fun onDenied() {}
        }
        val permission = RxPermissions(activity)
        // Only an alias of the activity; it is passed to the result handler.
        val mActivity: KfFeedBackActivity = activity
        if (permission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            callback.onGranted()
        } else {
            permission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(PermissionResultHandler(callback, mActivity, permission))
        }
    }
}
