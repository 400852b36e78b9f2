/*
 * Shows an overlay popup with a fixed code image inside the activity's frame_mask container and
 * lets the user save that image to the device gallery. showPopup inflates the layout, attaches it
 * to the container, and wires a close button and a long-press handler. The long press reads the
 * bitmap back from the ImageView and passes a callable that runs saveImage to a chain whose
 * Boolean result picks a toast. popView and frameLayout are shared by these listeners, so
 * showPopup must run before either listener can remove the view.
 */
package com.ralnedex.lingoskill.unity

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import cn.lingodeer.plus.R

import e.b.c.h_2

import g.a.p.b.a

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.concurrent.Callable

class HelpCenterCodePop(private val mActivity: h_2) {

    private var popView: View? = null
    private var frameLayout: FrameLayout? = null

    /**
     * Returns true only when the PNG was fully written; any exception is printed and becomes
     * false.
     */
    private fun saveImage(bitmap: Bitmap, context: Context): Boolean {
        try {
            // The name comes from the current time in milliseconds, so saves made in different
            // milliseconds never overwrite each other.
            val displayName = System.currentTimeMillis().toString() + ".png"
            val compress = { stream: OutputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            }
            // From Q on, the image goes through MediaStore with a relative DCIM subfolder; older
            // releases write a plain file under the public DCIM directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues()
                contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName)
                contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png")
                contentValues.put(
                    MediaStore.Images.ImageColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + "/LingoDeer"
                )
                val contentResolver = context.contentResolver
                val item = contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
                if (item == null) return false
                // If no stream can be opened, the method returns false rather than reporting
                // success.
                contentResolver.openOutputStream(item)?.use { compress(it) } ?: return false
            } else {
                var path =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()
                val separator = File.separator
                path += "${separator}LingoDeer"
                val file = File(path)
                // The subfolder is created on the first save; mkdir makes only this last level, so
                // DCIM itself must already exist.
                if (!file.exists()) {
                    file.mkdir()
                }
                val file1 = File(path, displayName)
                FileOutputStream(file1).use { compress(it) }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    @SuppressLint("InflateParams")
    fun showPopup() {
        // Inflating with a null parent lets the container's addView supply the layout params.
        popView = LayoutInflater.from(mActivity).inflate(R.layout.popup_save_code, null, false)
        // The empty listener makes the popup clickable, so taps on it are consumed instead of
        // reaching views beneath the mask.
        popView?.setOnClickListener {

        }

        frameLayout = mActivity.findViewById(R.id.frame_mask)
        frameLayout?.addView(popView)

        popView?.apply {
            val ivBg = findViewById<ImageView>(R.id.iv_bg)
            ivBg.setImageResource(R.drawable.ic_help_center_wechat_code)

            findViewById<ImageView>(R.id.iv_clear).setOnClickListener {
                frameLayout?.removeView(popView)
            }

            // Long press saves the code image off the main thread
            setOnLongClickListener {
                val callable = Callable {
                    // The cast requires the image set below to be a BitmapDrawable; any other
                    // drawable type throws here.
                    val bitmapDrawable = ivBg.drawable as BitmapDrawable
                    val bm = bitmapDrawable.bitmap
                    saveImage(bm, mActivity)
                }
                g.a.p.e.c.h_2<Boolean>(callable)
                    .o(g.a.s.a.b_4)
                    .k(g.a.m.a.a.a())
                    .m({
                        // The Boolean from saveImage only chooses the toast; the popup is removed
                        // from the container in both cases.
                        if (it!!) {
                            Toast.makeText(mActivity, "保存成功", Toast.LENGTH_SHORT).show()
                            frameLayout!!.removeView(popView)
                        } else {
                            Toast.makeText(mActivity, "保存失败", Toast.LENGTH_SHORT).show()
                        }
                        frameLayout?.removeView(popView)
                    }, {
                        // On an error the trace is printed, no toast is shown and the popup stays
                        // open.
                        it.printStackTrace()
                    }, a.c, a.d)
                // Returning true marks the long press as consumed.
                true
            }
        }

    }
}
