package core.lingo.base.notice.lib

import android.content.Context
import android.widget.Toast

/** Short notices to the user. */
object MessageUtil {
    fun show(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
