/*
 * Wraps a Kotlin lambda as an RxJava Function over untyped values.
 */
package app.http.api

import io.reactivex.functions.Function

class FunctionAdapter(val function: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(t: Any): Any? {
        return function(t)
    }
}
