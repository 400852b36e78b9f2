package com.ralnedex.lingoskill.ui

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.liulishuo.filedownloader.services.FileDownloadService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import standin.ContentHost

/**
 * What a game test needs around the app: the content host stand-in, FileDownloader's download
 * service bound as Android would bind it, silent media for the players, and a wait that runs the
 * main looper until a condition holds.
 */
object GameTestSupport {

    fun setUp() {
        ContentHost.start()
        val app: Application = RuntimeEnvironment.getApplication()
        val service = FileDownloadService.SeparateProcessService::class.java
        val intent = Intent(app, service)
        val binder = Robolectric.buildService(service, intent).create().get().onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, service), binder)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
    }

    fun waitUntil(what: String, timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }
}
