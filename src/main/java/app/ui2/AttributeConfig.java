/*
 * Reads the current theme once into immutable fields: an enable flag defaulting to false, three
 * values resolved from theme attributes with 0 as fallback, and the display density.
 */
package app.ui2;

import app.textappearance.ThemeAttrs;

import android.content.Context;

import app.util.CommonUtils;

import com.zalvefen.android.R;

public final class AttributeConfig {
	/**
	 * Math.round gives 5 here, and the long result is cast to int.
	 */
	public static final int roundedDefault = (int)Math.round(5.1000000000000005);

	public final boolean enabled;
	public final int primaryDimension;
	public final int secondaryDimension;
	public final int tertiaryDimension;
	public final float density;

	public AttributeConfig(Context context) {
		var enabled = ThemeAttrs.getThemeBoolean(context, R.attr.enableUD, false);
		// 0 is passed as the fallback for each of the three attributes.
		var primary = CommonUtils.resolveColorOr(context, R.attr.udPrimaryDimension, 0);
		var secondary = CommonUtils.resolveColorOr(context, R.attr.udSecondaryDimension, 0);
		var tertiary = CommonUtils.resolveColorOr(context, R.attr.udLevel3, 0);
		var density = context.getResources().getDisplayMetrics().density;

		this.enabled = enabled;
		this.primaryDimension = primary;
		this.secondaryDimension = secondary;
		this.tertiaryDimension = tertiary;
		this.density = density;
	}
}
