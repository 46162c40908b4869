package app.textappearance;

import app.work.EntityDeletionAdapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;

/**
 * 将 {@link TextAppearance} 加载到的字体应用到 {@link TextPaint}，
 * 并把结果转发给另一个 {@link EntityDeletionAdapter}。
 */
public final class TextPaintFontCallback extends EntityDeletionAdapter {

    @NonNull
    public final TextAppearance appearance;

    @NonNull
    public final EntityDeletionAdapter callback;

    /**
     * Context and paint are kept until the font arrives, which may be after updateMeasureState has
     * returned.
     */
    public final Context context;
    public final TextPaint paint;

    /**
     * Creates a new instance of {@link TextPaintFontCallback}.
     *
     * @param appearance  {@link TextAppearance} to use when calling {@link
     *                    TextAppearance#applyToPaint}
     * @param context     用于应用字体的上下文。
     * @param tp          The {@link TextPaint} to be updated.
     * @param fontCallback 接收转发结果的 {@link EntityDeletionAdapter}。
     */
    public TextPaintFontCallback(@NonNull TextAppearance appearance,
                                 @NonNull Context context,
                                 @NonNull TextPaint tp,
                                 @NonNull EntityDeletionAdapter fontCallback) {
        super(0);
        this.appearance = appearance;
        this.context = context;
        this.paint = tp;
        this.callback = fontCallback;
    }

    @Override
    public void onFontRetrieved(@NonNull Typeface typeface, boolean fontResolvedSynchronously) {
        // The paint is updated before forwarding, so the downstream callback sees the new typeface
        // already applied. Fake bold and italic use appearance.textStyle.
        appearance.applyToPaint(context, paint, typeface);
        callback.onFontRetrieved(typeface, fontResolvedSynchronously);
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        // Failures are forwarded unchanged. The paint keeps the fallback typeface that
        // updateMeasureState applied earlier.
        callback.onFontRetrievalFailed(reason);
    }
}
