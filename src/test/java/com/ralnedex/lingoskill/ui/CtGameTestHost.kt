package com.ralnedex.lingoskill.ui

import android.os.Looper
import app.verb.quiz.GameDbHelper
import app.verb.quiz.LocalDataDatabase
import com.ralnedex.lingoskill.unity.GameUtil
import com.tencent.mmkv.MMKV
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import standin.ContentHost
import standin.StandInServer
import java.time.Duration

/**
 * What the CT game tests share: the Spanish course and its bundled content DB (levels 1 and 2, items
 * 1-6 and 7-12), the content host, FileDownloader's service bound in this process, and audio that
 * ends on its own a moment after it starts.
 */
object CtGameTestHost {
    const val COURSE = 4L

    fun prepare() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.defaultMMKV().encode("keyLanguage", COURSE)
        ContentHost.install(StandInServer.start())
        ShadowMediaPlayer.setMediaInfoProvider(object : ShadowMediaPlayer.MediaInfoProvider {
            override fun get(source: DataSource) = ShadowMediaPlayer.MediaInfo(50, 0)
        })
        GameTestSupport.bindDownloads()
        // The course's bundled content DB is unpacked afresh.
        app.getDatabasePath("game.db").delete()
        GameDbHelper.instance = null
        // The user store outlives a test; each test starts with no progress.
        LocalDataDatabase.getInstance().daoSession.apply {
            gameWordStatusDao.deleteAll()
            gameLevelXpDao.deleteAll()
        }
    }

    /**
     * Runs the main looper, its clock moving on with real time (download callbacks and audio ends
     * are posted with a delay), until condition holds.
     */
    fun waitUntil(host: LoginTestHost, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        host.idle()
    }

    fun status(game: Long, id: Long) =
        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load("esoc-$game-$id")

    fun level(game: Long) = GameUtil.getLevel(game)
}
