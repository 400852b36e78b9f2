/*
 * Supplies a constant true, emitted by ProgressRecordUploader when nothing is uploaded.
 */
package app.http.api

import java.util.concurrent.Callable

object TrueCallable2 : Callable<Boolean> {
    override fun call(): Boolean = true
}
