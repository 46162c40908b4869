/*
 * Migration producer that ignores the given context and returns an empty list, so no preference
 * migrations are supplied.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

object ContextIgnoringLambda : Function1<Context, List<DataMigration<Preferences>>> {
  override fun invoke(it: Context): List<DataMigration<Preferences>> = emptyList()
}
