/*
 * Property delegate that builds one preferences DataStore on the first read and returns that same
 * instance on later reads. The store is created from the caller's application context with the
 * configured corruption handler, the migrations produced for that context and the given scope. Its
 * file is located by PreferencesFileProvider from this delegate's name. A volatile field plus a
 * lock make concurrent first reads create only one store.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KProperty

class DataStoreDelegate(
	val name: String,
	val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
	val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
	val scope: CoroutineScope
) {

	val lock = Any()

	@Volatile
	var store: DataStore<Preferences>? = null

	operator fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
		// Double-checked creation so only one store exists per delegate
		return store ?: synchronized(lock) {
			if (store == null) {
				val applicationContext = thisRef.applicationContext
				val migrations = produceMigrations(applicationContext)
				val dataStoreStorage = (
					PreferencesFileProvider(
						context = applicationContext,
						holder = this
					)
				)
				store = (
					PreferenceDataStoreFactory.create(
						corruptionHandler,
						migrations,
						scope,
						dataStoreStorage
					)
				)
			}
			// Non-null here, because either the branch above just assigned it or another thread
			// did so earlier under the same lock.
			store!!
		}
	}
}
