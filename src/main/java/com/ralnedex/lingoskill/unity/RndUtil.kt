package com.ralnedex.lingoskill.unity

import kotlin.random.Random

object RndUtil {
    /** A random whole number from 0 to n - 1. */
    @JvmStatic
    fun producePositive(n: Int): Int = Random.nextInt(n)
}
