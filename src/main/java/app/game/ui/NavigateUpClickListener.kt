package app.game.ui

import android.view.View

/**
 * A stateless singleton, so one instance can serve every button.
 */
object NavigateUpClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        p.a.b.a
                .a(view)
                .b()
    }
}
