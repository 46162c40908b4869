/*
 * Static helpers for reading styled attributes. The drawable and color readers first follow a
 * resource id through AppCompatResources, then fall back to the TypedArray's own reader when there
 * is no id or that lookup yields null. The dimension reader follows a theme attribute reference
 * through the context theme, and isLargeFontScale compares the configured font scale with 1.3.
 */
package app.textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.TintTypedArray;

import androidx.appcompat.content.res.AppCompatResources;

public final class AttrsUtils {

    /**
     * 通过尝试解析支持的 Drawables 获取 {@link Drawable}。
     */
    public static Drawable getDrawable(Context context, @NonNull TypedArray a, int index) {
        if (a.hasValue(index)) {
            // An id of 0 means the attribute holds no resource reference, so AppCompatResources is
            // skipped.
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        // Also reached when the attribute is unset or AppCompatResources returns null.
        return a.getDrawable(index);
    }

    /**
     * Uses the same order as getColorStateList, but reads from tintTypedArray.getWrappedTypeArray() and falls back to
     * tintTypedArray.getColorStateList(index).
     */
    public static ColorStateList getColorStateListFromTint(Context context, TintTypedArray tintTypedArray, int index) {
        // The resource id is read from the wrapped TypedArray, while the fallback goes through
        // TintTypedArray itself.
        TypedArray typedArray = tintTypedArray.getWrappedTypeArray();
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return tintTypedArray.getColorStateList(index);
    }


    /**
     * 通过尝试解析已知类型的颜色资源来获取 {@link ColorStateList}。
     *
     * @see #getColorStateListFromTint(Context, TintTypedArray, int)
     */
    public static ColorStateList getColorStateList(@NonNull Context context,
                                                   @NonNull TypedArray a,
                                                   int resIdxColorsList) {

        // A plain color literal has resource id 0. It skips AppCompatResources and is read directly by
        // the TypedArray.
        if (a.hasValue(resIdxColorsList)) {
            int id = a.getResourceId(resIdxColorsList, 0);
            if (id != 0) {
                ColorStateList stateList = AppCompatResources.getColorStateList(context, id);
                if (stateList != null) {
                    return stateList;
                }
            }
        }
        return a.getColorStateList(resIdxColorsList);
    }

    public static int getDimensionPixelSize(
            Context context, TypedArray attributes, int index, int defaultValue) {
        TypedValue value = new TypedValue();

        // TYPE_ATTRIBUTE marks a theme attribute reference; its data is the attribute id, which is
        // then looked up in the context theme.
        if (attributes.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
            TypedArray secondAttributes = context.getTheme().obtainStyledAttributes(new int[]{value.data});
            // If the theme does not set that attribute, defaultValue is returned.
            int secondDefaultValue = secondAttributes.getDimensionPixelSize(0, defaultValue);
            // The array is recycled before returning, since obtainStyledAttributes hands out
            // pooled arrays.
            secondAttributes.recycle();
            return secondDefaultValue;
        }

        return attributes.getDimensionPixelSize(index, defaultValue);
    }

    /**
     * 如果应用的字体比例为 1.3 或更大，则返回 true。
     */
    public static boolean isLargeFontScale(Context context) {
        // For example, a scale of 1.3 returns true and 1.15 returns false.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

}
