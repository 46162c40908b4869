package keys2

import app.image.ImageCheck
import app.image.ImageRequest
import app.util.CommonUtils
import listutil.PathUtils
import paths.PathParser
import requestoptions.ImageOption
import requestoptions.KeyerContext

/**
 * [Keyer] for [ImageRequest]s which point to a file on disk.
 */
class FileUriKeyer : Keyer {
    override fun key(data: Any, options: KeyerContext): String? {
        val uri = data as ImageRequest
        val scheme = uri.scheme
        // A URI with no scheme is treated as a plain file path, the same as one with the file
        // scheme.
        return if ((scheme == null || scheme == "file") && uri.path != null) {
            if (uri.scheme == "file" && PathUtils.firstOrNull(CommonUtils.pathSegments(uri)) == "android_asset") {
                // File asset URIs get no key.
                null
            } else if (!ImageCheck.getOption(options, ImageOption.allowFileKey)) {
                null
            } else {
                val path = CommonUtils.filePath(uri)
                // When no file path can be derived, no key is produced.
                if (path != null) {
                    // Include the file's metadata in the key.
                    val metadata = options.fileSystem.metadata(PathParser.parse(path))
                    // The key changes whenever the file's modification time changes, so an edited
                    // file gets a new key.
                    return "$uri-${metadata.lastModified}"
                }

                null
            }
        } else {
            null
        }
    }
}
