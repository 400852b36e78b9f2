/*
 * Runs the launcher activity under Robolectric with native graphics and records each screen it
 * reaches. start brings up StandInServer and SplashActivity, lets the main looper run, and passes
 * the activity and any showing dialog to write. write dumps the visible texts through collect and
 * renders a 1080 × 1920 PNG through draw. A second screen is built from the Intent the splash
 * started.
 */
package com.ralnedex.lingoskill

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralnedex.lingoskill.ui.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import java.io.File
import java.time.Duration

/**
 * The start command (README): the host's part. It starts the stand-in server, launches the launcher
 * activity under Robolectric and writes what the first screen shows (its texts, and a PNG) under target/start/.
 * With -Dstart.accept=true it also presses the consent dialog's "yes" and writes the next screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val out = File("target/start").apply { mkdirs() }
        val server = StandInServer.start()
        println("start: stand-in server at ${server.baseUrl()}")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs what setup posted to the main looper before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        write(out, "1-first-screen", splash, dialog?.takeIf { it.isShowing })
        if (System.getProperty("start.accept") == "true" && dialog != null && dialog.isShowing) {
            dialog.findViewById<View>(cn.lingodeer.plus.R.id.btn_yes).performClick()
            // The route is chosen on a worker thread after a timer. The test therefore sleeps in
            // real time first, then runs the main looper for 500 ms to deliver the route.
            Thread.sleep(600)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val next = shadowOf(splash).nextStartedActivity
            if (next != null) {
                // The next activity is built from the class name in the started Intent's component
                // and receives that Intent, so its extras reach it.
                val activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
                shadowOf(Looper.getMainLooper()).idle()
                write(out, "2-next-screen", activity, null)
            }
        }
    }

    private fun write(out: File, name: String, activity: Activity, dialog: Dialog?) {
        val texts = StringBuilder("${activity.javaClass.name}\n")
        collect(activity.window.decorView, texts)
        dialog?.window?.decorView?.let { texts.append("-- dialog --\n"); collect(it, texts) }
        File(out, "$name.txt").writeText(texts.toString())
        val decor = activity.window.decorView
        val w = 1080
        val h = 1920
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        draw(decor, canvas, w, h, 0f)
        dialog?.window?.decorView?.let {
            // Dims the screen with black at alpha 0x66, about 40%, before the dialog is drawn on
            // top.
            canvas.drawColor(0x66000000)
            // The dialog gets 80 px less width and is drawn 40 px from the left, which leaves
            // equal margins on both sides.
            draw(it, canvas, w - 80, h, 40f)
        }
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: $name -> ${File(out, "$name.png").absolutePath}\n$texts")
    }

    private fun draw(view: View, canvas: Canvas, w: Int, h: Int, left: Float) {
        // Width is always exact. Height is exact for the activity but at most h for the dialog, so
        // the dialog keeps its own height.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(h, if (left > 0) View.MeasureSpec.AT_MOST else View.MeasureSpec.EXACTLY))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        canvas.save()
        // A dialog is centred vertically: if it is 600 px high, it starts at (1920 − 600) / 2 =
        // 660.
        canvas.translate(left, if (left > 0) (h - view.measuredHeight) / 2f else 0f)
        view.draw(canvas)
        canvas.restore()
    }

    private fun collect(view: View, sb: StringBuilder) {
        // A view that is INVISIBLE or GONE is skipped along with its whole subtree. Texts are
        // taken depth-first in child order.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) sb.append(view.text).append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), sb)
    }
}
