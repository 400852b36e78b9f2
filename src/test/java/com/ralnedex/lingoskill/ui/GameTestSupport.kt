package com.ralnedex.lingoskill.ui

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.verb.quiz.GameDbHelper
import app.verb.quiz.LocalDataDatabase
import java.time.Duration
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.MessageSnapshotGate
import com.liulishuo.filedownloader.message.MessageSnapshotFlow
import com.liulishuo.filedownloader.services.FileDownloadService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowStatFs
import com.ralnedex.lingoskill.unity.DirUtil
import org.robolectric.shadows.ShadowChoreographer
import standin.ContentHost
import standin.StandInServer

/**
 * What a game test needs around the app: the content host stand-in, FileDownloader's download
 * service bound as Android would bind it, silent media for the players, and a wait that runs the
 * main looper until a condition holds.
 */
object GameTestSupport {

    fun setUp() {
        // the DB singletons outlive a test: open this test's course and forget earlier results
        GameDbHelper.instance?.dbHelper?.close()
        GameDbHelper.instance = null
        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.deleteAll()
        LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.deleteAll()
        ContentHost.install(StandInServer.start())
        bindDownloads()
        // nothing downloaded yet (the data dir path outlives a test)
        java.io.File(DirUtil.getCurDataDir()).deleteRecursively()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        // animation frames run on the looper's clock, which only moves when a test moves it
        ShadowChoreographer.setPaused(true)
    }

    /**
     * FileDownloader's download service for this test, bound in this process as Android binds it in
     * its own, and room on the device for downloads (FileDownloader checks the free space first).
     */
    fun bindDownloads() {
        val app: Application = RuntimeEnvironment.getApplication()
        FileDownloader.setup(app)
        val service = FileDownloadService.SeparateProcessService::class.java
        val intent = Intent(app, service)
        val binder = Robolectric.buildService(service, intent).create().get().onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, service), binder)
        // A new service makes itself the receiver of its process's download messages (in its own
        // process it is the only one there). Here the app shares the process and keeps them, or they
        // go to a service no one listens to and no download is heard of again.
        MessageSnapshotFlow.getImpl().setReceiver(MessageSnapshotGate())
        // The app connects to this test's service: unBindService only drops a connection made from
        // the same Application, and each test has a new one.
        FileDownloader.getImpl().bindService()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowStatFs.registerStats(DirUtil.getCurDataDir(), 10_000, 10_000, 10_000)
    }

    /** Leaves no course DB open and no download service bound for the tests that follow. */
    fun tearDown() {
        FileDownloader.getImpl().unBindService()
        GameDbHelper.instance?.dbHelper?.close()
        GameDbHelper.instance = null
    }

    /**
     * Runs the main looper until condition holds. advanceMs moves the looper's clock on at each
     * turn (FileDownloader hands its callbacks to the main thread a few milliseconds later).
     */
    fun waitUntil(what: String, timeoutMs: Long = 20_000, advanceMs: Long = 1, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!(try { condition() } catch (e: RuntimeException) { false })) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(advanceMs))
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }
}
