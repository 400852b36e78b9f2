/*
 * Opens the photo picker (request code 1) from an action-sheet item, but only once both
 * storage-write and camera permissions are held. If both are already granted, the callback runs at
 * once. Otherwise RxPermissions asks for both together, and the result stream goes to
 * PermissionGrantedHandler along with the same callback. The action argument is not used.
 */
package app.kefu.feedback

import android.Manifest
import app.permission.PermissionCallback
import app.permission.PermissionGrantedHandler
import com.kf5.sdk.system.widget.ActionSheetDialog
import com.kf5.sdk.system.utils.DimenUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.ralnedex.lingoskill.kefu.ui.KfFeedBackActivity

class PhotoPermission(private val activity: KfFeedBackActivity) : ActionSheetDialog.OnItemListener {
    override fun requestPermissions(action: Int) {
        val callback: PermissionCallback = object : PermissionCallback {
            override fun onGranted() {
                DimenUtil.openPhotoPicker(activity, 1)
            }

            // A denial does nothing here, so the picker simply stays closed.
            override fun onDenied() {}
        }
        val permission = RxPermissions(activity)
        // Both checks must pass; if either permission is missing, both are requested again.
        if (permission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && permission.isGranted(Manifest.permission.CAMERA)) {
            callback.onGranted()
        } else {
            permission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(PermissionGrantedHandler(callback))
        }
    }
}
