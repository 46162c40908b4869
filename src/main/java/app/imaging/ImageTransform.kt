/*
 * Runs a loaded image through a list of bitmap transformations in order and returns a new loaded
 * result. The source, key and sampled flag are kept from the input. The input comes back unchanged
 * when the list is empty, or when the image is not a bitmap and the enabled extra is false.
 */
package app.imaging

import android.graphics.Bitmap
import app.bitmap.DrawableImages
import app.bitmap.SupportedConfigs
import app.image.BitmapImage
import app.image.ImageScale
import app.image.getExtra
import app.image.getImage
import app.image.getOption
import app.request.ConfigKeys
import app.request.RequestOptions
import app.request.TransformKeys
import app.request.Transformations
import app.size.DrawingHelper
import j7.a0_2
import kotlin.coroutines.coroutineContext

internal suspend fun transformImage(
    loaded: ImageSource.Loaded,
    transformations: Transformations,
    options: RequestOptions,
    scale: ImageScale,
): ImageSource.Loaded {
    val list = transformations.getExtra(TransformKeys.LIST)
    if (list.isEmpty()) {
        return loaded
    }
    val input = loaded.image
    // Work goes on only for a bitmap image, or for any other image when the enabled extra is set.
    if (
        (input is BitmapImage ||
            transformations.getExtra(TransformKeys.ENABLED))
            .not()
    ) {
        return loaded
    }
    // A bitmap with a supported config is used as is; anything else is drawn into a new bitmap.
    val input2 = if (
        input is BitmapImage
        && (input.bitmap.config ?: Bitmap.Config.ARGB_8888) in SupportedConfigs.VALUES
    ) input.bitmap
    else DrawableImages.toBitmap(
        input.getImage(options.context.resources),
        options.getOption(ConfigKeys.BITMAP_CONFIG),
        options.size,
        options.fit,
        options.mode == DrawingHelper.INEXACT,
    )
    var bitmap = input2
    // Each transformation gets the previous one's output and the requested size, so their order
    // matters. The call with the coroutine context runs between steps.
    for (index in 0 until list.size) {
        bitmap = list[index].apply(bitmap, options.size)
        a0_2.b(coroutineContext)
    }
    return ImageSource.Loaded(
        BitmapImage(bitmap),
        loaded.sampled,
        loaded.source,
        loaded.key,
    )
}
