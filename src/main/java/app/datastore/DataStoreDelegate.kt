package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KProperty

class DataStoreDelegate(
	val name: String,
	val corruptionHandler: K4.a_2?,
	val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
	val scope: CoroutineScope
) {

	val lock = Any()

	/**
	 * Volatile so the unlocked first read sees a store fully published by another thread.
	 */
	@Volatile
	var store: S1.m_2? = null

	operator fun getValue(thisRef: Context, property: KProperty<*>): S1.m_2 {
		// Double-checked creation so only one store exists per delegate
		return store ?: synchronized(lock) {
			if (store == null) {
				// Application context, so the store never holds on to the caller's context.
				val applicationContext = thisRef.applicationContext
				val migrations = produceMigrations(applicationContext)
				val dataStoreStorage = d0.c_2(
					PreferencesFileProvider(
						context = applicationContext,
						holder = this
					)
				)
				store = S1.m_2(
					a0.l_2(
						dataStoreStorage,
						listOf(a0.c_2(migrations, null)),
						corruptionHandler,
						scope
					)
				)
			}
			// Non-null here: set just above or by an earlier holder of the lock.
			store!!
		}
	}
}
