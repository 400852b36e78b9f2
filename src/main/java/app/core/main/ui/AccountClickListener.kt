/*
 * Navigates from the main screen to the account page, using the NavController of the stored view
 * rather than the clicked one.
 */
package app.core.main.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import cn.lingodeer.plus.R

/** Header avatar: opens the account page. */
class AccountClickListener(val fragment: Fragment, val view: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        Navigation.findNavController(view).navigate(R.id.action_mainFragment_to_accountFragment)
    }
}
