package app.storage.db.migration.support

/** Set once the local database has been opened. */
object DatabaseInitFlags {
    @JvmField
    var initialized = false
}
