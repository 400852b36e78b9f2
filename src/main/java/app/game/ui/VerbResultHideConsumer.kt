package app.game.ui

import android.view.View
import android.widget.ImageView
import cn.lingodeer.plus.R
import t.b.p.c_2
import java.util.concurrent.TimeUnit

class VerbResultHideConsumer<T>(private val owner: VerbGameFragment.ResultHandler.ResultStep) : c_2<T> {
    override fun accept(aLong: T) {
        // Hides the result icon, then runs VerbResultNextAction after 200 ms.
        owner.parent.fragment.requireView().findViewById<ImageView>(R.id.iv_verb_result).visibility = View.GONE
        t.b.g.a(200L, TimeUnit.MILLISECONDS, t.b.t.a.b_3)
            .a(t.b.n.a.a.a())
            .a(VerbResultNextAction(this))
    }
}
