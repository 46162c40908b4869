/*
 * Resolves the preferences file as datastore/<name>.preferences_pb under the application's files
 * directory, with the name read from the holder.
 */
package app.datastore

import android.content.Context
import java.io.File

class PreferencesFileProvider(
	val context: Context,
	val holder: DataStoreDelegate
) : () -> File {
	override fun invoke(): File {
		return File(
			context.applicationContext.filesDir,
			"datastore/${holder.name}.preferences_pb"
		)
	}
}
