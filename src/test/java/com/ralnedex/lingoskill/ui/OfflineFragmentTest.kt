package com.ralnedex.lingoskill.ui

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import cn.lingodeer.plus.R
import com.liulishuo.filedownloader.services.FileDownloadService
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import standin.ContentHost
import standin.StandInServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OfflineFragmentTest {

    @Test
    fun wholeCoursePackDownloadsAndShowsDone() {
        // Course 3 is stored before the host is built, so the fragment shows that course's pack.
        MMKV.defaultMMKV().encode("keyLanguage", 3L)
        ContentHost.install(StandInServer.start())
        // FileDownloader's download service, bound as Android binds it
        val app: Application = RuntimeEnvironment.getApplication()
        val service = FileDownloadService.SeparateProcessService::class.java
        val intent = Intent(app, service)
        // bindService for this component then hands back the binder from onBind, so FileDownloader
        // connects without a real second process.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, service),
            Robolectric.buildService(service, intent).create().get().onBind(intent))

        // room on the device for the pack
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000)

        val host = LoginTestHost(R.xml.nav_graph, R.id.offlineFragment)
        val view = host.fragment.requireView()
        val button = view.findViewById<AppCompatButton>(R.id.btn_download)
        // Before any click the label includes the pack size of 92MB; after the click it switches
        // to the pause string.
        assertEquals("下载 92MB", button.text.toString())
        button.performClick()
        assertEquals(host.activity.getString(R.string.pause), button.text.toString())

        // FileDownloader hands its callbacks to the main thread with a short delay: let the clock run
        val end = System.currentTimeMillis() + 20_000
        // The loop ends at "100 %" or after 20 s. Each pass advances the looper clock by 100 ms
        // and sleeps 20 ms so the downloader threads can run, and on a timeout the assertion just
        // below reports the failure.
        while (view.findViewById<TextView>(R.id.tv_progress).text.toString() != "100 %" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals("100 %", view.findViewById<TextView>(R.id.tv_progress).text.toString())
        assertEquals(host.activity.getString(R.string.complete), button.text.toString())
        // Once the pack is complete, the button stays disabled.
        assertFalse(button.isEnabled)
        // The value stored under the pack's name is 100 at completion; 0 is only the default when
        // nothing was stored.
        assertEquals(100, MMKV.defaultMMKV().decodeInt("en_game_all.zip", 0))
        // unpacked into the course's data dir; the pack itself stays as the marker the games check
        assertTrue(File(DirUtil.getCurDataDir() + "en-gamectone-1.mp3").exists())
        assertTrue(File(DirUtil.getCurDataDir() + "game_all.zip").exists())

        // a game now opens its level from the pack, without fetching the level's zip
        host.nav.navigate(R.id.wordChooseGameIndexFragment)
        // The lambda looks the button up on each call, because host.fragment changes after the
        // navigation.
        val play = { host.fragment.requireView().findViewById<TextView>(R.id.btn_play) }
        GameTestSupport.waitUntil("the level list", advanceMs = 20) { play().text == "Start LV 1" }
        play().performClick()
        GameTestSupport.waitUntil("the preview", advanceMs = 20) { host.nav.currentDestination?.id == R.id.wordChooseGamePreviewFragment }
        // No level 1 zip of the choose game was written to the data dir, so the preview was built
        // from the pack's files.
        assertFalse(File(DirUtil.getCurDataDir() + DlResUtil.getGameWordLevelZipName(GAME.GAME_CHOOSE, 1L)).exists())
    }
}
