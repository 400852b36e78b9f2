package com.ralnedex.lingoskill.unity

import kotlin.random.Random

object RndUtil {
    /** A random whole number from 0 to n - 1. */
    @JvmStatic
    fun producePositive(n: Int): Int = Random.nextInt(n)

    /** A random whole number from min to max, both included. */
    @JvmStatic
    fun producePositive(min: Int, max: Int): Int = Random.nextInt(min, max + 1)
}
