/*
 * Plugs a Coil-backed loader into Markwon, so each image drawable in a rendered card gets an
 * enqueued Coil request, tracked until it succeeds, fails or is cancelled. The span factory
 * renders Image nodes as image spans. The text hooks unschedule the previous drawables before new
 * text is set and schedule the new ones afterwards.
 */
package images;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import coil3.Image;
import coil3.ImageLoader;
import coil3.Image_androidKt;
import coil3.request.Disposable;
import coil3.request.ImageRequest;
import coil3.target.Target;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.AsyncDrawableLoader;
import io.noties.markwon.image.AsyncDrawableScheduler;
import io.noties.markwon.image.ImageSpanFactory;

import org.eu.thedoc.markdown.models.MarkdownStyle;

/**
 * Card images ("![](path or url)", "icon://name") loaded through the app's Coil 3 image loader.
 * While an image loads a faint box stands in its place, lighter at night. The TextView gets
 * spacingPx of extra line spacing.
 */
public final class ImagePlugin extends AbstractMarkwonPlugin {
    public final Context context;
    public final ImageLoader imageLoader;
    public final float spacingPx;
    public final boolean night;
    public final MarkdownStyle style;

    public ImagePlugin(Context context, ImageLoader imageLoader, float spacingPx, boolean night, MarkdownStyle style) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.spacingPx = spacingPx;
        this.night = night;
        this.style = style;
    }

    /** Starts a Coil request per drawable and hands the result to it; cancel disposes it. */
    public final class CoilDrawableLoader extends AsyncDrawableLoader {
        /**
         * Keyed by drawable so cancel can find the request; entries leave on success, error or
         * cancel, so the map only holds requests still in flight.
         */
        public final Map<AsyncDrawable, Disposable> requests = new HashMap<>();

        @Override
        public void load(AsyncDrawable drawable) {
            ImageRequest request = new ImageRequest.Builder(context)
                    .data(drawable.getDestination())
                    .target(new Target() {
                        @Override
                        public void onSuccess(Image image) {
                            requests.remove(drawable);
                            // A drawable detached while loading, for example because its text was
                            // replaced, gets no image, though its entry is still dropped.
                            if (drawable.isAttached()) {
                                Drawable result = Image_androidKt.asDrawable(image, context.getResources());
                                // A drawable with empty bounds draws nothing, so the bounds take
                                // the image's own size, 0,0,400,300 for a 400 by 300 bitmap.
                                result.setBounds(0, 0, result.getIntrinsicWidth(), result.getIntrinsicHeight());
                                drawable.setResult(result);
                            }
                        }

                        @Override
                        public void onError(Image image) {
                            // No result is set on failure; only the tracking entry is removed.
                            requests.remove(drawable);
                        }
                    })
                    .build();
            // enqueue returns at once with a Disposable, and storing it lets cancel stop a request
            // whose drawable goes away first.
            requests.put(drawable, imageLoader.enqueue(request));
        }

        @Override
        public void cancel(AsyncDrawable drawable) {
            // Removing before disposing means a repeated cancel, or a cancel after completion,
            // finds nothing and does nothing.
            Disposable disposable = requests.remove(drawable);
            if (disposable != null) {
                disposable.dispose();
            }
        }

        @Override
        public Drawable placeholder(AsyncDrawable drawable) {
            // Alpha 0x33 is about 20 percent opacity: white on a night theme, black otherwise.
            ColorDrawable box = new ColorDrawable(night ? 0x33FFFFFF : 0x33000000);
            box.setBounds(0, 0, 1, 1);
            return box;
        }
    }

    @Override
    public void configureConfiguration(MarkwonConfiguration.Builder builder) {
        builder.asyncDrawableLoader(new CoilDrawableLoader());
    }

    @Override
    public void configureSpansFactory(MarkwonSpansFactory.Builder builder) {
        builder.setFactory(org.commonmark.node.Image.class, new ImageSpanFactory());
    }

    @Override
    public void beforeSetText(TextView textView, Spanned markdown) {
        // The old drawables are unscheduled before the new text replaces them, and afterSetText
        // schedules the new ones, so each text gets its own callbacks.
        AsyncDrawableScheduler.unschedule(textView);
        // Spacing is added in pixels with a multiplier of 1, so each line grows by exactly
        // spacingPx.
        textView.setLineSpacing(spacingPx, 1f);
    }

    @Override
    public void afterSetText(TextView textView) {
        AsyncDrawableScheduler.schedule(textView);
    }
}
