/*
 * Turns upload message codes into listener calls on the main thread.
 */
package app.oss.upload

import android.os.Handler
import android.os.Looper
import android.os.Message

// Message codes posted to the upload handler
const val UPLOAD_START = 0
const val UPLOAD_SUCCESS = 1
const val UPLOAD_FAILURE = 2

class UploadMessageHandler(private val listener: UploadListener) {
    val handler: Handler

    init {
        // Bound to the main looper, so listener methods run there whatever thread sends the
        // message; codes other than these three are ignored.
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    UPLOAD_START -> listener.onStart()
                    UPLOAD_SUCCESS -> {
                        listener.onSuccess()
                        removeCallbacks(null)
                    }
                    UPLOAD_FAILURE -> {
                        listener.onFailure()
                        removeCallbacks(null)
                    }
                }
            }
        }
    }
}
