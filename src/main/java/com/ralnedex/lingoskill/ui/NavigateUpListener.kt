/*
 * Shared click listener that navigates up from the clicked view's navigation controller.
 */
package com.ralnedex.lingoskill.ui

import android.view.View
import androidx.navigation.Navigation

object NavigateUpListener : View.OnClickListener {
    override fun onClick(view: View?) {
        Navigation.findNavController(view!!).navigateUp()
    }
}
