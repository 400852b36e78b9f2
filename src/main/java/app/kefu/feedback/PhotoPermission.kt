package app.kefu.feedback

import android.Manifest
import app.permission.PermissionCallback
import app.permission.PermissionGrantedHandler
import app.res.core.widget.ActionSheetDialog
import app.res.lib.common.utils.DimenUtil
import c.q.a.e
import com.ralnedex.lingoskill.kefu.ui.KfFeedBackActivity

/**
 * Request code 1 for the photo picker; StoragePermission uses 2 for its picker, so keep the two
 * distinct.
 */
class PhotoPermission(private val activity: KfFeedBackActivity) : ActionSheetDialog.OnItemListener {
    override fun requestPermissions(action: Int) {
        val callback: PermissionCallback = object : PermissionCallback {
            override fun onGranted() {
                DimenUtil.openPhotoPicker(activity, 1)
            }

            // A denial does nothing and leaves the picker closed.
            override fun onDenied() {}
        }
        val permission = e(activity)
        // Both checks must pass to open the picker directly; if either fails, both permissions go
        // to the handler together.
        if (permission.a(Manifest.permission.WRITE_EXTERNAL_STORAGE) && permission.a(Manifest.permission.CAMERA)) {
            callback.onGranted()
        } else {
            permission.a(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .a(PermissionGrantedHandler(callback))
        }
    }
}
