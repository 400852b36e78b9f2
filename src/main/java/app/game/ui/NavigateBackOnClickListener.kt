package app.game.ui

import android.view.View

object NavigateBackOnClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        p.a.b.a.a(v).b()
    }
}
