package app.kefu.feedback

import android.Manifest
import app.permission.PermissionCallback
import app.permission.PermissionResultHandler
import app.res.core.widget.ActionSheetDialog
import app.res.lib.common.utils.DimenUtil
import c.q.a.e
import com.ralnedex.lingoskill.kefu.ui.KfFeedBackActivity

class StoragePermission(private val activity: KfFeedBackActivity) : ActionSheetDialog.OnItemListener {
    override fun requestPermissions(action: Int) {
        val callback: PermissionCallback = object : PermissionCallback {
            override fun onGranted() {
                // Request code 2 keeps file-picker results apart from the photo picker's 1.
                DimenUtil.openFilePicker(KfFeedBackActivity.getActivity(activity), 2)
            }

            // A denial is silent and opens nothing.
            override fun onDenied() {}
        }
        val permission = e(activity)
        val mActivity: KfFeedBackActivity = activity
        // Only WRITE_EXTERNAL_STORAGE is checked here; unlike the photo path, CAMERA is left out.
        if (permission.a(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            callback.onGranted()
        } else {
            permission.a(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .a(PermissionResultHandler(callback, mActivity, permission))
        }
    }
}
