/*
 * Drives CropUserPicActivity under Robolectric with native graphics, a signed-in StandInServer
 * account and OssStandIn as the object store. The first test grants storage permission, answers
 * the gallery request with a 400×300 PNG and waits for the activity to finish. It then checks each
 * step: the name saved in MMKV matches the account's imagename, the stored object decodes to a
 * square bitmap, the store's credential expiry lies ahead, and the account page later fetches the
 * object. The second test withholds the permission and expects a snackbar instead of a gallery
 * request.
 */
package com.ralnedex.lingoskill.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import cn.lingodeer.plus.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.OssStandIn
import standin.StandInServer
import java.io.File

/** J25: a picture from the gallery is cropped, uploaded to the object store and recorded as the user's. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [NumericAddressShadow::class])
class AvatarUploadTest {

    /**
     * A property initializer runs for each test instance, so every test has its own signed-in
     * account in MMKV before the activity starts.
     */
    private val account = StandInServer.start().addAccount("pic-${System.nanoTime()}@example.test", "secret1", "Pia").also {
        MMKV.defaultMMKV().apply {
            encode("uid", it.uid)
            encode("email", it.email)
            encode("nickName", "Pia")
            encode("accountType", "email")
        }
    }

    @Test
    fun pickedPictureIsCroppedUploadedRecordedAndShown() {
        // Without this grant the gallery button takes the path the second test checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(CropUserPicActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.btn_from_gallery).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)

        val picked = File(activity.cacheDir, "picked.png")
        // The picture is 400×300, so the square avatar checked below can only come from cropping.
        picked.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Delivers the gallery answer as if the picker returned this file's Uri.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The wait ends only once the activity is finishing, after which the checks below expect
        // the upload to have completed.
        GameTestSupport.waitUntil("the upload") { activity.isFinishing }

        val name = MMKV.defaultMMKV().decodeString("userPicUrl")
        assertEquals(name, account.imagename)
        // Objects are keyed by uimage/ plus the saved name.
        val stored = OssStandIn.objects["uimage/$name"]!!
        val avatar = BitmapFactory.decodeByteArray(stored, 0, stored.size)
        assertEquals(avatar.width, avatar.height)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // the credentials the store handed out are kept for the next upload
        assertTrue(MMKV.defaultMMKV().decodeLong("ossExpires") > System.currentTimeMillis() / 1000)

        // the account page loads it from the store
        LoginTestHost(R.xml.nav_graph, R.id.accountFragment)
        // served lists the keys the store has handed out, so this shows the page downloaded the
        // avatar.
        GameTestSupport.waitUntil("the avatar download") { OssStandIn.served.contains("uimage/$name") }
    }

    @Test
    fun refusedStoragePermissionOpensNoGalleryAndPointsToTheSettings() {
        val activity = Robolectric.buildActivity(CropUserPicActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.btn_from_gallery).performClick()
        // Lets the permission request settle; it is never granted in this test.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        val snackbar = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(activity.getString(R.string.to_choose_a_photo_please_allow_lingodeer_to_use_storage), snackbar.text.toString())
    }
}
