/*
 * Mutable display settings for a lifetime product offer, which is shown by default with preset
 * titles.
 */
package com.ralnedex.lingoskill.`object`

/**
 * Not a data class, so NewBillingTheme equality compares its Others value by reference.
 */
class Others(
        var showLifetime: Boolean = true,
        var lifetimeProductTitle: String = "一次性购买",
        var lifetimeProductSubTitle: String = "一次购买永久有效"
)
