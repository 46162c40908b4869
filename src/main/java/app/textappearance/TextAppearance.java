/*
 * Reads a text appearance style once, in the constructor, then resolves a Typeface for it and
 * applies font, size, spacing, color and shadow to a TextPaint. A font resource id is loaded
 * either blocking through getFont or asynchronously through fetchFont; without one, the family
 * name and then typefaceIndex decide the typeface, with textStyle applied. resolvedTypeface and
 * fontLoaded are shared by these methods: once fontLoaded is true, getFont returns the stored
 * typeface and fetchFont answers at once. When the font is not cached, updateMeasureState and
 * updateDrawState paint with a fallback now and repaint when the fetch completes.
 */
package app.textappearance;

import app.work.EntityDeletionAdapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import fonts.FontResources;
import resources.Styleables;

/**
 * 用于文本外观的更新值：字体大小、字体系列、字体样式、文本颜色、阴影
 */
public final class TextAppearance {

    public float textSize;

    public final String fontFamily;
    // 根据 TypefaceIndex 确定字体系列
    public final int typefaceIndex;
    // 通过 ID 指定字体
    public final int fontFamilyResId;
    // 仍然支持 textStyle（例如粗体、斜体和粗体斜体）
    public final int textStyle;
    public final ColorStateList textColorLink;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final float letterSpacing;
    public final boolean hasLetterSpacing;

    public Typeface resolvedTypeface;

    public ColorStateList textColor;

    public TextAppearance(@NonNull Context context, @StyleRes int textAppearanceId) {
        // The numeric indices below are positions in Styleables.TEXT_APPEARANCE, not resource ids.
        TypedArray col = context.obtainStyledAttributes(textAppearanceId, Styleables.TEXT_APPEARANCE);
        // 尺寸 px
        textSize = col.getDimension(0, 0);
        // 字体颜色
        textColor = AttrsUtils.getColorStateList(context, col, 3);
        AttrsUtils.getColorStateList(context, col, 4);
        AttrsUtils.getColorStateList(context, col, 5);
        // 字体样式
        textStyle = col.getInt(2, Typeface.NORMAL);
        // 字体索引
        typefaceIndex = col.getInt(1, 1);
        // 字体系列
        // 尝试加载带有相关样式id的字体族
        int fontFamilyResourceId = col.hasValue(12) ? 12 : 10;
        // Index 12 wins when it holds a value, otherwise 10 is used; the id and the name come from
        // the same index, and the id is 0 when the attribute holds no resource reference.
        fontFamilyResId = col.getResourceId(fontFamilyResourceId, 0);
        // 字体系列（字体文件名）
        fontFamily = col.getString(fontFamilyResourceId);

        col.getBoolean(14, false);
        textColorLink = AttrsUtils.getColorStateList(context, col, 6);

        // 字体阴影水平偏移
        shadowDx = col.getFloat(7, 0);
        // 字体阴影垂直偏移
        shadowDy = col.getFloat(8, 0);
        // 字体阴影半径
        shadowRadius = col.getFloat(9, 0);
        col.recycle();
        // 字体间距
        TypedArray ls = context.obtainStyledAttributes(textAppearanceId, Styleables.LETTER_SPACING);
        // Kept apart from the value so applyToPaint can tell an unset spacing from an explicit 0
        // and leave the paint alone when it is unset.
        hasLetterSpacing = ls.hasValue(0);
        letterSpacing = ls.getFloat(0, 0);
        ls.recycle();
    }

    /**
     * Once true, getFont returns resolvedTypeface without loading; nothing in this class sets it
     * back to false.
     */
    public boolean fontLoaded = false;

    /**
     * 加载字体。
     *
     * <p>注意：此方法调用 {@link #resolveTypeface} 并在主线程上阻止字体资源。
     * 如果您不想阻止主线程，请改用 {@link #fetchFont}。
     */
    @Nullable
    public Typeface getFont(@NonNull Context context) {
        if (fontLoaded) {
            return resolvedTypeface;
        }
        // 如果我们有自定义字体的 id，则尝试在应用上下文中加载它
        if (!context.isRestricted()) {
            try {
                resolvedTypeface = FontResources.getFont(context, fontFamilyResId);

                if (resolvedTypeface != null) {
                    // The loaded font is re-created with textStyle so the style's bold or italic
                    // applies to it.
                    resolvedTypeface = Typeface.create(resolvedTypeface, textStyle);
                }
            } catch (Resources.NotFoundException | UnsupportedOperationException ignored) {
                // Expected if it is not a font resource.
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            }
        }

        // 字体资源无法加载，退回到使用字体系列
        resolveTypeface();
        fontLoaded = true;
        return resolvedTypeface;
    }

    /**
     * 加载字体。 {@link #getFont} 的非阻塞版本。
     *
     * <p>注意：这将始终调用 {@link #resolveTypeface} 来更新 {@link #resolvedTypeface}。
     * 如果提供了自定义字体的 id，则加载它；否则回退到 {@link #fontFamily} 和 {@link #textStyle}。
     */
    public void fetchFont(@NonNull Context context, @NonNull EntityDeletionAdapter callback) {
        // A cached font is loaded through the blocking path at once; otherwise a fallback typeface
        // is set now so callers have something to paint with.
        if (isFontCached(context)) {
            getFont(context);
        } else {
            resolveTypeface();
        }

        // 如果我们没有自定义字体的 ID，请终止并让字体加载回调处理其余部分。
        if (fontFamilyResId == 0) {
            // With no font id there is nothing to fetch, so the callback receives the fallback at
            // once.
            fontLoaded = true;
        }

        if (fontLoaded) {
            callback.onFontRetrieved(resolvedTypeface, /* fontResolvedSynchronously= */ true);
            return;
        }
        try {
            // 指定style并调用方法
            FontResources.FontCallback callbackWrapper = new FontResources.FontCallback() {
                @Override
                public void onFontRetrieved(@NonNull Typeface typeface) {
                    // Replaces the fallback set earlier with the fetched font in the style's
                    // textStyle.
                    resolvedTypeface = Typeface.create(typeface, textStyle);
                    fontLoaded = true;
                    callback.onFontRetrieved(resolvedTypeface, /* fontResolvedSynchronously= */ false);
                }

                @Override
                public void onFontRetrievalFailed(int reason) {
                    // 即使底层调用失败，也将字体标记为已加载。
                    // 解析字体将退回到系列名称和样式。
                    fontLoaded = true;
                    // The failure is passed on while resolvedTypeface keeps the fallback set
                    // earlier.
                    callback.onFontRetrievalFailed(reason);
                }
            };

            // 如果字体有自定义 id，尝试在应用上下文中加载
            ThreadLocal<TypedValue> F_FONT_RETURN_CONTENT = FontResources.typedValueCache;
            // 如果应用程序上下文类型为 RestrictedContext，则强制字体加载失败。
            if (context.isRestricted()) {
                // A restricted context reports failure through the wrapper instead of attempting a
                // load.
                callbackWrapper.deliverFailure(-4);
            } else {
                int sourceId = fontFamilyResId;
                FontResources.loadFont(context, sourceId, new TypedValue(), Typeface.NORMAL, callbackWrapper, false, false);
            }
        } catch (Resources.NotFoundException ignored) {
            // 预期情况下，它还不是一种字体资源
            fontLoaded = true;
            callback.onFontRetrievalFailed(/* reason= */ 1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            // Every failure path also sets fontLoaded, so later getFont calls return the fallback
            // instead of retrying.
            fontLoaded = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    /**
     * 检查字体是否缓存在内存映射中，以决定是否启动加载字体并阻止它，
     * 或者是否从当前难看的回调设置异步获取。
     */
    public boolean isFontCached(@NonNull Context context) {
        Typeface cachedFont = null;
        int sourceId = fontFamilyResId;
        // Without a font id, or in a restricted context, this returns false without any lookup.
        if (sourceId != 0) {
            ThreadLocal<TypedValue> F_FONT_RETURN_CONTENT = FontResources.typedValueCache;
            if (!context.isRestricted()) {
                cachedFont = FontResources.loadFont(context, sourceId,
                        new TypedValue(), Typeface.NORMAL, /* callback= */ null, false, true);
            }
        }
        return cachedFont != null;
    }

    /**
     * 根据字体系列或字体索引解析字体，并应用 {@link #textStyle}。
     */
    public void resolveTypeface() {
        // The family name is tried only if no typeface has been set yet.
        if (resolvedTypeface == null) {
            if (fontFamily != null) {
                // 如果我们有一个字体系列，我们会尝试使用它
                resolvedTypeface = Typeface.create(fontFamily, textStyle);
            }
        }

        if (resolvedTypeface == null) {
            // 如果我们无法根据字体系列使用任何字体，请使用默认字体
            switch (typefaceIndex) {
                case 1:
                    resolvedTypeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    resolvedTypeface = Typeface.SERIF;
                    break;
                case 3:
                    resolvedTypeface = Typeface.MONOSPACE;
                    break;
                default:
                    resolvedTypeface = Typeface.DEFAULT;
                    break;
            }

            // 并分配文本样式
            resolvedTypeface = Typeface.create(resolvedTypeface, textStyle);
        }
    }

    /**
     * 更新 {@link TextPaint} 的字体、颜色和阴影。
     *
     * @param context 用于加载字体的上下文。
     * @param tp      The {@link TextPaint} to be updated.
     */
    public void updateDrawState(@Nullable Context context, @NonNull TextPaint tp,
                                @NonNull EntityDeletionAdapter callback) {
        // Typeface, size and spacing are applied first, then the colors.
        updateMeasureState(context, tp, callback);

        // The color matching the paint's drawableState is used, or black when no text color was
        // set.
        int originalDrawableColor =
                (textColor != null)
                        ? textColor.getColorForState(tp.drawableState, textColor.getDefaultColor())
                        : Color.BLACK;
        tp.setColor(originalDrawableColor);

        // The shadow color is taken from textColorLink; without it the shadow is transparent.
        int shadowColor =
                (textColorLink != null)
                        ? textColorLink.getColorForState(tp.drawableState, textColorLink.getDefaultColor())
                        : Color.TRANSPARENT;
        tp.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    /**
     * 更新 textview 的 {@link TextPaint} 的外观状态。没有颜色。
     *
     * @param context 用于加载字体的上下文。
     * @param tp      要更新的 {@link TextPaint}。
     */
    public void updateMeasureState(@Nullable Context context, @NonNull TextPaint tp,
                                   @NonNull EntityDeletionAdapter callback) {
        if (isFontCached(context)) {
            // A cached font is applied straight away through the blocking path.
            applyToPaint(context, tp, getFont(context));
        } else {
            resolveTypeface();
            applyToPaint(context, tp, resolvedTypeface);
            // The fallback is painted now; TextPaintFontCallback later applies the fetched font to
            // the same paint and forwards the result to callback.
            fetchFont(context, new TextPaintFontCallback(this, context, tp, callback));
        }
    }

    /**
     * 应用到TextPaint
     *
     * @param context     上下文
     * @param tp          TextPaint
     * @param typeface    {@link Typeface}
     */
    public void applyToPaint(@NonNull Context context, @NonNull TextPaint tp,
                             @NonNull Typeface typeface) {
        Configuration configuration = context.getResources().getConfiguration();
        Typeface newTypeface = TypefaceUtils.adjustForConfiguration(configuration, typeface);
        if (newTypeface != null) {
            typeface = newTypeface;
        }
        tp.setTypeface(typeface);

        // 可能的情况是字体有多重自己，
        // 不需要模拟粗体或模拟斜体
        int fake = textStyle & ~typeface.getStyle();

        tp.setFakeBoldText((fake & Typeface.BOLD) != 0);
        tp.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);
        // textSize is in pixels, as read by getDimension.
        tp.setTextSize(textSize);
        if (hasLetterSpacing) {
            tp.setLetterSpacing(letterSpacing);
        }
    }
}
