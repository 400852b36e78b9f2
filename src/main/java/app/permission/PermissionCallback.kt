/*
 * Receives the outcome of a permission request: granted or denied.
 */
package app.permission

interface PermissionCallback {
    fun onGranted()
    fun onDenied()
}
