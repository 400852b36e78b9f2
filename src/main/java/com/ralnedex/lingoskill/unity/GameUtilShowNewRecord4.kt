package com.ralnedex.lingoskill.unity

import android.view.View
import p.a.b.a

/**
 * Same body as the other numbered listeners; the clicked view is the only input.
 */
val showNewRecordClickListener4 = View.OnClickListener {
    view : View ->
    a.a(view).b()
}
