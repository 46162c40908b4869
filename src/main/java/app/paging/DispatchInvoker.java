/*
 * Runs one of three zero-argument actions chosen by kind: cancel a paging source's job, run a
 * suspend block to completion, or decode a GIF request into a drawable. The GIF path decodes the
 * stream into a Movie and closes the source. It then picks a bitmap configuration and applies the
 * repeat count, the start and end callbacks and the frame transformation from the request options.
 * Finally it wraps the drawable in a decode result.
 */
package app.paging;

import android.graphics.Bitmap;
import android.graphics.Movie;
import android.graphics.Picture;

import app.blocks.SuspendBlock;
import app.cache.MemoryCache;
import app.checks.ImageChecks;
import app.decode.DecodeResult;
import app.decode.ImageSource;
import app.functions.Invokable;
import app.gif.FrameTransformation;
import app.gif.GifDrawable;
import app.gif.GifKeys;
import app.gif.GifRequest;
import app.gif.TransformMode;
import app.image.Extras;
import app.image.ExtrasReader;
import app.image.ImageRequest;
import app.image.ImageRequests;
import app.image2.DrawableCallbackAdapter;
import app.image2.GifSourceWrapper;
import app.io.Closeables;
import app.jobs.CancellableJob;
import app.options.ImageKeys;
import app.options.ImageOptions;
import app.suspending.SuspendUtils;
import app.work.MultiTaskAdapter;

import kotlin.Unit;

public final class DispatchInvoker implements Invokable {
    public final int kind;
    public final Object target;

    public DispatchInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LimitOffsetSource limitOffsetSource = (LimitOffsetSource) this.target;
                CancellableJob cancellableJob = limitOffsetSource.job;
                // With no job yet there is nothing to cancel; Unit is returned either way.
                if (cancellableJob != null) {
                    cancellableJob.cancel(null);
                }
                return Unit.INSTANCE;
            case 1:
                SuspendBlock suspendBlock = (SuspendBlock) this.target;
                return SuspendUtils.runSuspend(suspendBlock);
            default:
                GifRequest gifRequest = (GifRequest) this.target;
                ImageSource imageSource = GifSourceWrapper.maybeWrapGif(gifRequest.source, true);
                Movie movie;
                // The source is closed whether decoding succeeds or throws
                try {
                    movie = Movie.decodeStream(imageSource.source().inputStream());
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        Closeables.closeFinally(imageSource, th);
                    }
                }
                Closeables.closeFinally(imageSource, null);
                // A null movie, or one with zero or negative width or height, means the stream did
                // not decode to a usable GIF.
                if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                    throw new IllegalStateException("Failed to decode GIF.");
                }
                boolean opaque = movie.isOpaque();
                ImageOptions options = gifRequest.options;
                // RGB_565 needs both an opaque movie and the option allowing it. Otherwise an
                // explicit alpha request forces ARGB_8888, and only then does the preferred config
                // apply. For example, an opaque GIF with RGB_565 not allowed and no alpha flag
                // uses the preferred config.
                Bitmap.Config config = opaque && ExtrasReader.get(options, ImageKeys.ALLOW_RGB_565).booleanValue()
                        ? Bitmap.Config.RGB_565
                        : ImageChecks.isTrue(ImageKeys.hasAlpha(options)) ? Bitmap.Config.ARGB_8888
                                : ExtrasReader.get(options, ImageKeys.PREFERRED_CONFIG);
                MemoryCache cache = options.cache;
                GifDrawable gifDrawable = new GifDrawable(movie, config, cache);
                Extras.Key<Integer> repeatCountKey = GifKeys.REPEAT_COUNT;
                // A value of -2 leaves the drawable's default repeat count. -1 and any
                // non-negative value are stored, while anything below -1, such as -3, throws.
                if (ExtrasReader.get(options, repeatCountKey).intValue() != -2) {
                    int intValue = ExtrasReader.get(options, repeatCountKey).intValue();
                    if (intValue < -1) {
                        throw new IllegalArgumentException(MultiTaskAdapter.appendInt(intValue, "Invalid repeatCount: ").toString());
                    }
                    gifDrawable.repeatCount = intValue;
                }
                Invokable invokable = ExtrasReader.get(options, GifKeys.START_CALLBACK);
                Invokable invokable2 = ExtrasReader.get(options, GifKeys.END_CALLBACK);
                // One adapter carries both callbacks, and it is added only when at least one of
                // them is set.
                if (invokable != null || invokable2 != null) {
                    DrawableCallbackAdapter drawableCallbackAdapter = new DrawableCallbackAdapter(invokable, invokable2);
                    gifDrawable.callbacks.add(drawableCallbackAdapter);
                }
                FrameTransformation frameTransformation = ExtrasReader.get(options, GifKeys.TRANSFORMATION);
                gifDrawable.transformation = frameTransformation;
                Movie drawableMovie;
                // With a transformation and a non-empty movie, a Picture sized to the movie is
                // recorded around the createTransform call and the drawable is marked transformed;
                // otherwise the picture is cleared and the mode set to UNCHANGED.
                if (frameTransformation != null && (drawableMovie = gifDrawable.movie).width() > 0
                        && drawableMovie.height() > 0) {
                    Picture picture = new Picture();
                    picture.beginRecording(drawableMovie.width(), drawableMovie.height());
                    gifDrawable.transformMode = frameTransformation.createTransform();
                    picture.endRecording();
                    gifDrawable.picture = picture;
                    gifDrawable.transformed = true;
                } else {
                    gifDrawable.picture = null;
                    gifDrawable.transformMode = TransformMode.UNCHANGED;
                    gifDrawable.transformed = false;
                }
                // Invalidating after all fields are set prompts the drawable to redraw with the
                // new settings.
                gifDrawable.invalidateSelf();
                ImageRequest createRequest = ImageRequests.createRequest(gifDrawable);
                return new DecodeResult(createRequest, false);
        }
    }
}
