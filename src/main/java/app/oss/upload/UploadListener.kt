/*
 * Callbacks that UploadMessageHandler runs on the main thread, one for each message code.
 */
package app.oss.upload

interface UploadListener {
    fun onSuccess()
    fun onFailure()
    fun onStart()
}
