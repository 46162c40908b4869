package app.ui2;

import app.textappearance.ThemeAttrs;

import android.content.Context;

import app.util.CommonUtils;

import com.zalvefen.android.R;

public final class AttributeConfig {
	/**
	 * Math.round(5.1000000000000005) returns the long 5, and the cast makes it the int 5.
	 */
	public static final int roundedDefault = (int)Math.round(5.1000000000000005);

	public final boolean enabled;
	public final int primaryDimension;
	public final int secondaryDimension;
	public final int tertiaryDimension;
	public final float density;

	/**
	 * All values are read once here into final fields. A later theme or display change is not
	 * picked up, so build a new instance after one.
	 */
	public AttributeConfig(Context context) {
		var enabled = ThemeAttrs.getThemeBoolean(context, R.attr.elevationOverlayEnabled, false);
		var primary = CommonUtils.resolveColor(context, R.attr.elevationOverlayColor, 0);
		var secondary = CommonUtils.resolveColor(context, R.attr.elevationOverlayAccentColor, 0);
		var tertiary = CommonUtils.resolveColor(context, R.attr.colorSurface, 0);
		var density = context.getResources().getDisplayMetrics().density;

		this.enabled = enabled;
		this.primaryDimension = primary;
		this.secondaryDimension = secondary;
		this.tertiaryDimension = tertiary;
		this.density = density;
	}
}
