/*
 * Holds billing theme settings in one mutable Others field, created fresh for each instance by
 * default.
 */
package com.ralnedex.lingoskill.`object`

data class NewBillingTheme(
        var others: Others = Others()
)
