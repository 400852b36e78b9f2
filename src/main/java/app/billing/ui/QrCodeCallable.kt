/*
 * Encodes the URL with ZXing into a square bit matrix and copies it into an ARGB bitmap. The work
 * runs only when call() is invoked.
 */
package app.billing.ui

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.util.concurrent.Callable

/**
 * Draws the order's pay link as a black-on-white QR code.
 */
internal class QrCodeCallable(private val codeUrl: String, val owner: PayQrConsumer) : Callable<Bitmap> {
    override fun call(): Bitmap {
        val matrix = QRCodeWriter().encode(codeUrl, BarcodeFormat.QR_CODE, SIZE, SIZE)
        // Pixels fill row by row. For example, index 361 maps to column 1, row 1.
        val pixels = IntArray(SIZE * SIZE) { if (matrix.get(it % SIZE, it / SIZE)) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888)
    }

    companion object {
        const val SIZE = 360
    }
}
