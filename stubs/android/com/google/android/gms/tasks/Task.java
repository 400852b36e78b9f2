/* Stand-in for Google Play services' Task: a finished task holding a result or a failure. */
package com.google.android.gms.tasks;

public class Task<T> {
    private final T result;
    private final Exception failure;

    public Task(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        if (failure != null && exceptionType.isInstance(failure)) throw exceptionType.cast(failure);
        if (failure != null) throw new IllegalStateException(failure);
        return result;
    }
}
