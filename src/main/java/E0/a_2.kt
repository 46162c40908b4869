package E0

import kotlin.NotImplementedError

abstract class a_2(@JvmField val a: Int, b: Int) {
    @JvmField
    val b: Int

    /**
     * Runs the migration on [db]. Subclasses must override it; this default always throws.
     */
    open fun a(db: androidx.sqlite.db.SupportSQLiteDatabase) {
        // Throwing rather than doing nothing makes a subclass without an override fail at run
        // time.
        throw NotImplementedError(
            "Migration functionality with a SupportSQLiteDatabase (without a provided " +
                    "SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function."
        )
    }

    init {
        this.b = b
    }
}
