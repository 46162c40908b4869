/*
 * Helpers that resolve attributes from a context's theme: a raw lookup that returns null when the
 * attribute is unset, a boolean read with a default, and a lookup that throws when the theme lacks
 * the attribute.
 */
package app.textappearance;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;

public final class ThemeAttrs {

    public static TypedValue resolveThemeAttribute(@NonNull Context context, @AttrRes int resId) {
        TypedValue tv = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // Passing true follows references, so tv holds the final value rather than another
        // attribute reference.
        boolean resolved = theme.resolveAttribute(resId, tv, true);
        return resolved ? tv : null;
    }

    public static boolean getThemeBoolean(@NonNull Context context, @AttrRes int attr, boolean defValue) {
        TypedValue value = resolveThemeAttribute(context, attr);
        // Any other value type, for example an integer, gives defValue, as does an unset
        // attribute.
        if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defValue;
    }

    public static TypedValue requireThemeAttribute(@AttrRes int attributeResId,
                                                   @NonNull Context context, @NonNull String str) {
        TypedValue typedValueResolveThemeAttribute = resolveThemeAttribute(context, attributeResId);
        if (typedValueResolveThemeAttribute != null) {
            return typedValueResolveThemeAttribute;
        }
        // The message names the caller-supplied str and the attribute's resource name.
        throw new IllegalArgumentException(
                String.format(
                        "%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        str, context.getResources().getResourceName(attributeResId)));
    }

}
