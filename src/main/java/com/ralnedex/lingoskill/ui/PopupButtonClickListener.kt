/*
 * Click listener that dismisses the popup it was built with; indices 0 and 1 both just dismiss it,
 * so a single class serves two different tap targets.
 */
package com.ralnedex.lingoskill.ui

import android.view.View
import android.widget.PopupWindow

class PopupButtonClickListener(
    private val buttonIndex: Int,
    private val popupWindow: PopupWindow
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (buttonIndex) {
            0 -> popupWindow.dismiss()
            1 -> popupWindow.dismiss()
            else -> throw NullPointerException()
        }
    }
}
