/*
 * Builds one shared Coil ImageLoader and loads images into ImageViews with it. getInstance creates
 * the holder lazily with double-checked locking on a volatile field. load is a static helper that
 * enqueues a request for a non-null model.
 */
package app.imageloader

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.widget.ImageView
import androidx.core.content.ContextCompat as ColorCompat
import androidx.appcompat.content.res.AppCompatResources as CursorUtil
import app.work.ServiceLazy
import coil3.ImageLoader
import coil3.Uri
import coil3.asImage
import coil3.disk.DiskCache
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder
import coil3.memory.MemoryCache
import coil3.network.NetworkFetcher
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.serviceLoaderEnabled
import coil3.svg.SvgDecoder
import coil3.target.ImageViewTarget
import com.zalvefen.android.R
import okio.FileSystem

class ImageLoaderHolder(context: Context) {

    val imageLoader: ImageLoader

    init {
        // placeholder!! throws if the drawable cannot be resolved; this image is shown on load
        // errors.
        val placeholder = CursorUtil.getDrawable(context, R.drawable.image_error_place_holder)

        val placeholderColor =
            ColorCompat.getColor(context, android.R.color.transparent)

        // Create a new ColorDrawable
        val placeholderDrawable = ColorDrawable(placeholderColor)

        imageLoader = ImageLoader.Builder(context).apply {
            // Fetchers and decoders are not discovered through the service loader, so those added
            // in components below must be registered by hand.
            serviceLoaderEnabled(false)
            error(placeholder!!.asImage())
            // A transparent colour is shown while loading, so the view looks empty rather than
            // showing the error image.
            this.placeholder(placeholderDrawable.asImage())
            crossfade(200)
            memoryCachePolicy(CachePolicy.ENABLED)
            memoryCache(
                MemoryCache.Builder().apply {
                    // Caps the memory cache at 30% of the memory Coil calculates as available to
                    // the app.
                    this.maxSizePercent(context, 0.3)
                }.build()
            )
            diskCachePolicy(CachePolicy.ENABLED)
            diskCache(
                DiskCache.Builder().apply {
                    directory(FileSystem.SYSTEM_TEMPORARY_DIRECTORY / "image_cache")
                    // Percentage sizing is set to zero and a fixed cap is used: 1024 × 1024 × 1024
                    // = 1,073,741,824 bytes.
                    maxSizePercent(0.0)
                    maxSizeBytes(1024L * 1024 * 1024) // 1GB
                }.build()
            )
            networkCachePolicy(CachePolicy.ENABLED)
            components {
                add(IconFetcher.Factory(), Uri::class)
                add(SvgDecoder.Factory())
                // API 28 and up decode animations with AnimatedImageDecoder; older versions fall
                // back to GifDecoder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(AnimatedImageDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
                // The network fetcher's client is supplied lazily through
                // ServiceLoaderProvider(0).
                add(NetworkFetcher.Factory(ServiceLazy(ServiceLoaderProvider(0))), Uri::class)
            }
        }.build()
    }

    companion object {
        /**
         * Volatile plus the synchronized re-check ensures only one holder is built; later calls
         * ignore the context they pass.
         */
        @Volatile
        private var instance: ImageLoaderHolder? = null

        public fun load(imageView: ImageView, model: Comparable<*>?) {
            val context = imageView.context
            val target = ImageViewTarget(imageView)
            // A null model enqueues nothing and leaves the view as it is.
            if (model != null) {
                val request = ImageRequest.Builder(context).apply {
                    data(model)
                    this.target(target)
                }.build()

                getInstance(context).imageLoader.enqueue(request)
            }
        }

        fun getInstance(context: Context) = instance ?: synchronized(this) {
            instance ?: ImageLoaderHolder(context).also { instance = it }
        }
    }
}
