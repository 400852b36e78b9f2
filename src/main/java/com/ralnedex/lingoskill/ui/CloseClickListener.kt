/*
 * Stateless singleton click listener that navigates up from the clicked view's NavController, so
 * one instance serves every view.
 */
package com.ralnedex.lingoskill.ui

import android.view.View
import androidx.navigation.Navigation

object CloseClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        Navigation.findNavController(v).navigateUp()
    }
}
