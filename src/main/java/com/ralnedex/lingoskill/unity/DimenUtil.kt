package com.ralnedex.lingoskill.unity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.TypedValue

/** Dimension helpers: one home for the DimenUtil the code imports under many package names. */
object DimenUtil {
    fun dpToPx(dp: Number, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

    /** How far below its resting place a view in the main screen's content starts, dp in pixels. */
    fun getMainFragmentContentOffset(dp: Int, context: Context): Float = dpToPx(dp, context)

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Float = context.resources.displayMetrics.heightPixels.toFloat()

    /** Puts the text on the clipboard. */
    fun myClipboard(text: String, context: Context) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(text, text))
    }
}

fun Number.dp(context: Context): Float = DimenUtil.dpToPx(this, context)

fun Number.dpToPx(context: Context): Float = DimenUtil.dpToPx(this, context)

val Context.screenWidth: Int get() = resources.displayMetrics.widthPixels
