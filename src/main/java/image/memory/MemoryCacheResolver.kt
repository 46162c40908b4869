package image.memory

import android.graphics.Bitmap
import app.image.BitmapImage
import app.image.ImageComponents
import app.image.ImageEventListener
import app.image.getOption
import image.key.Keyer
import image.request.ImageOptions
import image.request.ImageRequest
import image.request.ImageUtils
import image.request.Options
import image.size.Dimension
import image.size.Precision
import image.size.Scale
import image.size.Size
import kotlin.math.abs

class MemoryCacheResolver(val cache: ImageComponents, utils: ImageUtils)  {
    fun findValidValue(request: ImageRequest, key: MemoryCache.Key, size: Size, scale: Scale): MemoryCache.Value? {
        if (!request.memoryCachePolicy.isReadEnabled()) {
            return null
        }
        // With no memory cache configured, every lookup is a miss.
        val cacheValue = cache.memoryCache()?.get(key) ?: return null
        val cacheImage = cacheValue.image

        // A bitmap image is only usable if its config is valid for the request.
        val isValid = cacheImage !is BitmapImage ||
            ImageUtils.isConfigValid(request, cacheImage.bitmap.config ?: Bitmap.Config.ARGB_8888)
        if (!isValid) {
            return null
        }

        // Only keys built with transformations carry a size, so those must match the requested
        // size exactly.
        val keySize = key.extras["coil#size"]
        if (keySize != null) {
            // A key made for another size does not match.
            if (keySize != size.toString()) {
                return null
            }
        } else {
            val isSampled = cacheValue.extras["coil#is_sampled"] as? Boolean ?: false
            val precision = request.precision
            // An unsampled image is full resolution, so it serves any request for the original
            // size or an inexact size.
            if (!isSampled && (size == Size.ORIGINAL || precision == Precision.INEXACT)) {
                // ex. Returning a full sized 100x100 image for every request.
            } else {
                // Does the size of the cached image match the requested size within a tolerance
                // of 1 rounding difference? ex. cacheImage 499x333 == dstSize 500x333
                val cacheWidth = cacheImage.width
                val cacheHeight = cacheImage.height
                val cacheSize = if (cacheImage is BitmapImage) {
                    request.getOption(ImageOptions.SIZE_OPTION)
                } else {
                    Size.ORIGINAL
                }
                // Undefined dimensions become Int.MAX_VALUE, so coerceAtMost takes the other
                // side's pixel value.
                val dstWidth = (size.width as? Dimension.Pixels)?.px ?: Int.MAX_VALUE
                val dstHeight = (size.height as? Dimension.Pixels)?.px ?: Int.MAX_VALUE
                val srcWidth = (cacheSize.width as? Dimension.Pixels)?.px ?: Int.MAX_VALUE
                val srcHeight = (cacheSize.height as? Dimension.Pixels)?.px ?: Int.MAX_VALUE
                // The target never exceeds the size option; ex. dst width 500 and src width 300
                // give 300.
                val targetWidth = dstWidth.coerceAtMost(srcWidth)
                val targetHeight = dstHeight.coerceAtMost(srcHeight)
                val widthPercent = targetWidth.toDouble() / cacheWidth
                val heightPercent = targetHeight.toDouble() / cacheHeight
                // Default to Scale.FIT if either of the dimensions are not _defined.
                val fitScale = if (targetWidth != Int.MAX_VALUE && targetHeight != Int.MAX_VALUE) {
                    scale
                } else {
                    Scale.FIT
                }
                // FILL takes the larger ratio and FIT the smaller; ex. cache 200x100 and target
                // 100x100 give 0.5 and 1.0, so FIT picks 0.5 with a difference of 100.
                val (multiplier, difference) = when (fitScale) {
                    Scale.FILL -> if (widthPercent > heightPercent) {
                        widthPercent to abs(targetWidth - cacheWidth)
                    } else {
                        heightPercent to abs(targetHeight - cacheHeight)
                    }
                    Scale.FIT -> if (widthPercent < heightPercent) {
                        widthPercent to abs(targetWidth - cacheWidth)
                    } else {
                        heightPercent to abs(targetHeight - cacheHeight)
                    }
                }
                // A 1 pixel difference counts as a match. EXACT then needs a multiplier of exactly
                // 1.0; INEXACT accepts any cached image at least as large as needed.
                if (difference > 1) {
                    when (precision) {
                        Precision.EXACT -> {
                            if (multiplier != 1.0) {
                                return null
                            }
                        }
                        Precision.INEXACT -> {
                            if (multiplier > 1.0) {
                                return null
                            }
                        }
                    }
                }
            }
        }
        return cacheValue
    }

    /** Create the memory cache key for [data], or null if no registered keyer gives one. */
    fun computeKey(
        request: ImageRequest,
        data: Any,
        options: Options,
        eventListener: ImageEventListener
    ): MemoryCache.Key? {
        // Use the first registered keyer that handles the data and returns a key.
        @Suppress("UNCHECKED_CAST")
        val key = cache.registry.keyers.firstNotNullOfOrNull { (handler, type) ->
            if (type.handles(data)) (handler as Keyer<Any>).key(data, options) else null
        }
        // If no keyer returns a key, don't use a memory cache key.
        if (key == null) {
            return null
        }

        // Without transformations the key is the keyer result plus the request extras only.
        return if (request.getOption(ImageOptions.TRANSFORMATIONS_OPTION).isEmpty()) {
            MemoryCache.Key(key, request.extras)
        } else {
            val extras = request.extras.toMutableMap()
            // Only add the size if transformations are being used.
            extras["coil#size"] = options.size.toString()
            MemoryCache.Key(key, extras)
        }
    }
}
