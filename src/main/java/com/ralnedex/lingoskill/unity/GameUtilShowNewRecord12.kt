/*
 * Shared error callback that prints any throwable's stack trace to standard error.
 */
package com.ralnedex.lingoskill.unity

val printStackTraceHandler : (Throwable) -> Unit = {
    it.printStackTrace()
}
