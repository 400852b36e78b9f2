/*
 * Gathers RxJava Disposables into a CompositeDisposable that is created on first use, and disposes
 * them all at once. addTo and += are shorthand for add.
 */
package com.ralnedex.lingoskill.unity

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class AndroidDisposable {
    private var compositeDisposable: CompositeDisposable? = null

    infix fun add(disposable: Disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }

        compositeDisposable?.add(disposable)
    }

    fun dispose() {
        compositeDisposable?.dispose()
        // Clearing the reference lets the holder be reused, because the next add builds a new
        // composite. A disposed CompositeDisposable would dispose anything added later straight
        // away.
        compositeDisposable = null
    }
}

fun Disposable.addTo(disposable: AndroidDisposable): Disposable {
    disposable add this

    // Returning the receiver lets addTo sit at the end of a subscribe chain.
    return this
}

operator fun AndroidDisposable.plusAssign(disposable: Disposable) {
    this add disposable
}
