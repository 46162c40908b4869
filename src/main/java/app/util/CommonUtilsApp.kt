package app.util

import android.content.Context
import com.zalvefen.android.common.prefutil.IntListPreferences
import storage.StorageChecks

/**
 * The app's part of CommonUtils, in the build. The rest of CommonUtils.kt is library code R8
 * merged into the class; it stays out of the build until its pieces are mended.
 */
class CommonUtils() {

    companion object {
        @JvmStatic
        fun initSettings(context: Context, list: IntListPreferences, type: Int) {

            // Type 2 resolves to 1 when storage is available and to 0 otherwise. Any other type
            // besides 0 and 1 leaves the preferences unchanged.
            val switchedType = if (type == 2)
                if (StorageChecks.isAvailable(context))
                    1
                else
                    0
            else
                type

            // Copies three stored values of the chosen set into the shared keys. Missing values
            // default to "0", except the last value of set 1, which defaults to "5".
            if (switchedType == 0) {
                val lengthPref = list.get(context.getString(2131951991), 0.toString())
                val oldNamingPref = list.get(context.getString(2131951993), 0.toString())
                val replacementPref = list.get(context.getString(2131951992), 0.toString())
                list.put(context.getString(2131951925), lengthPref)
                list.put(context.getString(2131951934), oldNamingPref)
                list.put(context.getString(2131951929), replacementPref)

            } else if (switchedType == 1) {
                val lengthPref = list.get(context.getString(2131951988), 0.toString())
                val oldNamingPref = list.get(context.getString(2131951990), 0.toString())
                val replacementPref = list.get(context.getString(2131951989), "5")
                list.put(context.getString(2131951925), lengthPref)
                list.put(context.getString(2131951934), oldNamingPref)
                list.put(context.getString(2131951929), replacementPref)
            }
        }
    }
}
