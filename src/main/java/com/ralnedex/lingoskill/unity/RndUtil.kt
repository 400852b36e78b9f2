package com.ralnedex.lingoskill.unity

import kotlin.random.Random

object RndUtil {
    /** A random whole number from 0 to n - 1. */
    @JvmStatic
    fun producePositive(n: Int): Int = Random.nextInt(n)

    /** A random whole number from min to max, both included. */
    @JvmStatic
    fun producePositive(min: Int, max: Int): Int = Random.nextInt(min, max + 1)

    /** The indices 0 to n - 1 in a random order. */
    @JvmStatic
    fun produceRnd(n: Int): IntArray = (0 until n).shuffled().toIntArray()

    /** k different random indices from 0 to n - 1. */
    @JvmStatic
    fun produceRnd(n: Int, k: Int): IntArray = (0 until n).shuffled().take(k).toIntArray()
}
