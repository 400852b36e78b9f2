package app.game.ui

import android.view.View

/**
 * Holds no state, so one shared instance can serve every view.
 */
object NavigateBackClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        p.a.b.a.a(v).b()
    }
}
