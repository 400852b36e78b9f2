package app.base.core.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.game.levels.AccountViewModel

/** Signs the cached user out (the activity's account model clears the user and their progress). */
class LogoutClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        ViewModelProvider(fragment.requireActivity()).get(AccountViewModel::class.java).logout()
    }
}
