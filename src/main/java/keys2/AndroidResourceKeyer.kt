/*
 * Builds a cache key for android.resource URIs by appending the night-mode bits of the current
 * configuration, so day and night renderings of one resource get distinct keys; any other scheme
 * yields null.
 */
package keys2

import android.content.ContentResolver
import android.content.res.Configuration
import coil3.Uri as ImageRequest
import coil3.key.Keyer
import coil3.request.Options as KeyerContext

/**
 * [Keyer] for [ImageRequest]s which point to an Android resource id
 * (e.g., `android.resource://pkg/drawable/id`)
 */
class AndroidResourceKeyer : Keyer<Any> {
    override fun key(data: Any, options: KeyerContext): String? {
        val uri = data as ImageRequest
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val resources = options.context.resources
            // Masking drops every uiMode bit except the night bits.
            val uiMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            "$uri:$uiMode" // e.g., android.resource://pkg/drawable/id:32
        } else {
            null
        }
    }
}
