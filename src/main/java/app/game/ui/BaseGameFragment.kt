package app.game.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.ralnedex.lingoskill.unity.AndroidDisposable

/**
 * Base of the game screens: one holder for the screen's timers and subscriptions (disposed with the
 * view), a cached view lookup, and the pause/resume/restart hooks the in-game menu calls.
 */
abstract class BaseGameFragment : Fragment() {

    val disposable = AndroidDisposable()
    val disposables get() = disposable
    val androidDisposable get() = disposable
    val compositeDisposable get() = disposable

    private var viewCache: HashMap<Int, View>? = null

    /**
     * Caches hits only, so a view not yet in the layout is looked up again next time.
     */
    fun findCachedViewById(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        return cache[id] ?: view?.findViewById<View>(id)?.also { cache[id] = it }
    }

    fun findCachedView(id: Int) = findCachedViewById(id)

    fun findViewCached(id: Int) = findCachedViewById(id)

    open fun clearFindViewByIdCache() {
        viewCache?.clear()
    }

    open fun pauseGame() {}

    open fun resumeGame() {}

    open fun restartGame() {}

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.dispose()
        clearFindViewByIdCache()
    }
}
