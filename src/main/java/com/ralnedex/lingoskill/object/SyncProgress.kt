package com.ralnedex.lingoskill.`object`

/**
 * The progress object of progress_learn_sync: one part per course and the medals. The property
 * names are the JSON keys; SyncHelper builds it positionally in this order.
 */
data class SyncProgress(
    var cn: CNLanguageProgress = CNLanguageProgress(),
    var jp: JPLanguageProgress = JPLanguageProgress(),
    var kr: KRLanguageProgress = KRLanguageProgress(),
    var esoc: ESOCLanguageProgress = ESOCLanguageProgress(),
    var froc: FROCLanguageProgress = FROCLanguageProgress(),
    var deoc: DEOCLanguageProgress = DEOCLanguageProgress(),
    var en: ENLanguageProgress = ENLanguageProgress(),
    var others: OtherProgress = OtherProgress()
)
