package app.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.zalvefen.android.common.prefutil.IntListPreferences
import java.security.SecureRandom
import org.apache.commons.lang3.RandomStringUtils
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
            // The type is the theme choice (0 light, 1 dark, 2 follow the system); the "storage"
            // check is the system's night mode, and the sets are the light (0) and dark (1) colours.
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

        @JvmStatic
        fun getFileName(context: Context, uri: Uri): String {
            val result = if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
                var tempResult = ""
                // The display name is only queried when the provider reports a type for the URI.
                if (context.contentResolver.getType(uri) != null) {
                    context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                            ?.use { cursor ->
                                if (cursor.moveToFirst()) {
                                    tempResult = cursor.getString(0)
                                }
                            }
                }
                if (tempResult == "") {
                    // When no display name was found, the last path segment is used with its
                    // whitespace stripped.
                    tempResult = uri.lastPathSegment!!.replace("\\s".toRegex(), "")
                }
                val ext = tempResult.lastIndexOf(".")
                // An extension is appended when there is no dot, or when the part after the last
                // dot maps to no known MIME type. "report" of type "application/pdf" becomes
                // "report.pdf".
                if (ext == -1 || MimeTypeMap.getSingleton()
                                .getMimeTypeFromExtension(tempResult.substring(ext + 1)) == null) {
                    // No known extension, so append one from the content type
                    context.contentResolver.getType(uri)?.let { type ->
                        MimeTypeMap.getSingleton().getExtensionFromMimeType(type)?.let { extension ->
                            tempResult = "$tempResult.$extension"
                        }
                    }
                }
                tempResult
            } else {
                uri.lastPathSegment!!
            }

            // A blank result becomes a random name, and '/' becomes '-' so the name cannot add
            // directory levels.
            var fileName = result
                .takeIf { it.any { c -> !Character.isWhitespace(c) } }
                ?.replace("/", "-")
                ?: RandomStringUtils.random(16, 0, 0, true, true, null, SecureRandom())
            // Only the trailing ".bin" is cut, so "x.gpg.bin" becomes "x.gpg" and "x.aes.bin"
            // becomes "x.aes". At most one suffix is removed.
            if (fileName.endsWith(".gpg.bin")) {
                fileName = fileName.substring(0, fileName.length - 4)
            }
            return if (fileName.endsWith(".aes.bin")) fileName.substring(0, fileName.length - 4) else fileName
        }
    }
}
