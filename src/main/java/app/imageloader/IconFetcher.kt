/*
 * Turns URIs with the "icon" scheme into drawn icons for Coil. Factory returns a fetcher only for
 * that scheme, and null lets Coil try its other fetchers.
 */
package app.imageloader

import ui.text.IconDrawable
import ui.text.IconSpec
import coil3.ImageLoader
import coil3.Uri
import coil3.asImage
import coil3.decode.DataSource
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import coil3.fetch.ImageFetchResult
import coil3.request.Options

class IconFetcher : Fetcher {

    lateinit var data: Uri

    lateinit var options: Options

    /**
     * The icon is built in memory from the URI's authority.
     */
    override suspend fun fetch(): FetchResult {
        return ImageFetchResult(
            image = IconDrawable(
                options.context,
                IconSpec(
                    data.authority?.replace("-", " ")
                )
            ).asImage(),
            isSampled = false,
            dataSource = DataSource.DISK
        )
    }

    class Factory : Fetcher.Factory<Uri> {

        override fun create(data: Uri, options: Options, imageLoader: ImageLoader): Fetcher? {
            if (data.scheme == "icon") {
                return IconFetcher().apply {
                    this.data = data
                    this.options = options
                }
            }

            return null
        }
    }
}
