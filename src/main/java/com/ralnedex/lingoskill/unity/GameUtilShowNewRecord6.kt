/*
 * Click listener that navigates up from the clicked view's current navigation destination.
 */
package com.ralnedex.lingoskill.unity

import android.view.View
import androidx.navigation.Navigation

val showNewRecordClickListener6 = View.OnClickListener {
    view : View ->
    Navigation.findNavController(view).navigateUp()
}
