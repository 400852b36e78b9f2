/*
 * Passes a permission result on, calling onGranted when true and ignoring denial.
 */
package app.permission

import io.reactivex.functions.Consumer

class PermissionGrantedHandler(val callback: PermissionCallback) : Consumer<Boolean> {
    override fun accept(it: Boolean) {
        if (it) callback.onGranted()
    }
}
