/*
 * Passes the login result back to LoginFragment. On success it closes the wait dialog, resets and
 * syncs user info, then routes onward. On error it matches known markers in the message to
 * specific toasts, shows a generic error toast otherwise, and then closes the dialog.
 */
package app.game.ui

import android.widget.Toast
import app.game.levels.AccountViewModel
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.ui.LoginFragment

class LoginCallback(val fragment: LoginFragment) : AccountViewModel.LoginCallback
{
  override fun onSuccess()
  {
    fragment.dismissWaitDialog()
    fragment.userInfoViewModel.resetAndSync()
    fragment.routeAfterLogin()
  }

  override fun onError(message: String?)
  {
    if (!message.isNullOrEmpty())
    {
      when
      {
        // contains() lets the marker appear anywhere in a longer message; the first branch that
        // matches wins.
        message.contains("fail@unregistered user") ->
        {
          Toast.makeText(
            fragment.requireContext(),
            fragment.requireContext().getString(R.string.unregistered_email), Toast.LENGTH_SHORT
          ).show()
        }
        message.contains("fail@password incorrect") ->
        {
          Toast.makeText(
            fragment.requireContext(),
            fragment.requireContext().getString(R.string.the_password_is_incorrect), Toast.LENGTH_SHORT
          ).show()
        }
        else ->
        {
          Toast.makeText(fragment.requireContext(), fragment.requireContext().getString(R.string.error), Toast.LENGTH_SHORT)
            .show()
        }
      }
    }
    else
    {
      // A null or empty message falls back to the generic error toast.
      Toast.makeText(fragment.requireContext(), fragment.requireContext().getString(R.string.error), Toast.LENGTH_SHORT)
        .show()
    }
    fragment.dismissWaitDialog()
  }

}
