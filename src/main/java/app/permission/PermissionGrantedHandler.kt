package app.permission

import t.b.p.c_2

/**
 * Reports only a grant; a denial triggers no callback at all.
 */
class PermissionGrantedHandler(val callback: PermissionCallback) : c_2<Boolean> {
    override fun accept(it: Boolean) {
        if (it) callback.onGranted()
    }
}
