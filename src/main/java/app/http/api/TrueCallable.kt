/*
 * Singleton Callable that always returns true, for Observable.fromCallable.
 */
package app.http.api

import java.util.concurrent.Callable

object TrueCallable : Callable<Boolean> {
    override fun call(): Boolean {
        return true
    }
}
