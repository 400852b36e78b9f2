/*
 * Holds two banner picture URLs, both empty by default.
 */
package com.ralnedex.lingoskill.`object`

data class LanConfig(
        var bannerPicUrl: String = "",
        var bannerTitlePicUrl: String = ""
)
