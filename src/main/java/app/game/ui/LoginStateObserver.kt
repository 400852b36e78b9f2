/*
 * Switches the splash start screen between two text views. A non-null value hides tv_have_account
 * and shows tv_logout, and null does the reverse. requireView throws if the fragment has no view
 * when the value changes.
 */
package app.game.ui

import android.view.View
import android.widget.TextView
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.LingoUser
import com.ralnedex.lingoskill.ui.SplashStartFragment
import androidx.lifecycle.Observer

class LoginStateObserver<T>(private val fragment: SplashStartFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // The cast throws ClassCastException for a non-null value that is not a LingoUser.
        if (t as LingoUser? != null) {
            fragment.requireView().findViewById<TextView>(R.id.tv_have_account).visibility = View.GONE
            fragment.requireView().findViewById<TextView>(R.id.tv_logout).visibility = View.VISIBLE
        } else {
            fragment.requireView().findViewById<TextView>(R.id.tv_have_account).visibility = View.VISIBLE
            fragment.requireView().findViewById<TextView>(R.id.tv_logout).visibility = View.GONE
        }
    }
}
