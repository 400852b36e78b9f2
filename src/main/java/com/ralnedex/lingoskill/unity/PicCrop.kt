/*
 * Each start method launches its picker under its own request code, and the caller's activity must
 * pass every result to onActivityResult. That method ignores other codes, decodes the picture,
 * cuts out its centred square, scales it to SIZE on each side and writes it to a new timestamped
 * file. If no picture can be read, handleCropError is called; a cancelled pick calls neither
 * handler method.
 */
package com.ralnedex.lingoskill.unity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

/**
 * Takes the avatar picture from the camera or the gallery and crops it to a square PNG in the
 * cache dir; the handler gets that file's Uri.
 */
object PicCrop {
    const val REQUEST_CAMERA = 0x3a1
    const val REQUEST_GALLERY = 0x3a2
    private const val SIZE = 256

    interface CropHandler {
        fun handleCropError(data: Intent?)
        fun handleCropResult(uri: Uri?, flag: Int)
    }

    fun cropAvatarFromCamera(activity: Activity) {
        activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)
    }

    fun cropFromGallery(activity: Activity) {
        activity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity, handler: CropHandler) {
        // && binds tighter than ||, so this returns on a foreign request code or on any result
        // other than RESULT_OK.
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY || resultCode != Activity.RESULT_OK) return
        val picture = try {
            if (requestCode == REQUEST_CAMERA) data?.extras?.get("data") as Bitmap?
            else data?.data?.let { uri -> activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (picture == null || picture.width == 0 || picture.height == 0) {
            handler.handleCropError(data)
            return
        }
        val side = Math.min(picture.width, picture.height)
        // The offsets centre the square: a 300 x 200 picture gives side 200, cut from x 50 and y
        // 0.
        val square = Bitmap.createBitmap(picture, (picture.width - side) / 2, (picture.height - side) / 2, side, side)
        val file = File(activity.cacheDir, "avatar_${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { Bitmap.createScaledBitmap(square, SIZE, SIZE, true).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The flag passed on is the request code, which tells the handler whether the picture came
        // from the camera or the gallery.
        handler.handleCropResult(Uri.fromFile(file), requestCode)
    }
}
