/*
 * List preference carrying an icon built from an XML icon alias. Constructors chain to the
 * four-argument form, which alone reads the alias, and only when attributes exist.
 */
package org.eu.thedoc.icons.widgets;

import androidx.core.content.res.TypedArrayUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import timber.log.Timber;
import ui.text.IconAttrs;
import ui.text.IconSpec;
import ui.text.IconTextDrawable;

public class FontListPreference extends ListPreference {

  public FontListPreference(Context context) {
    this(context, null);
  }

  public FontListPreference(Context context, AttributeSet attrs) {
    // The default style is the dialog preference style, using the AndroidX attribute first and the
    // platform attribute if the theme lacks it.
    this(context, attrs, TypedArrayUtils.getAttr(context, androidx.preference.R.attr.dialogPreferenceStyle,
        android.R.attr.dialogPreferenceStyle));
  }

  public FontListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public FontListPreference(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    if (attrs != null) {
      final TypedArray a = context.getTheme().obtainStyledAttributes(
          attrs, IconAttrs.ATTRS, 0, 0);
      final String iconAlias = a.getString(0);
      // The array is recycled before the drawable is built; the alias string already read from it
      // stays usable afterwards.
      a.recycle();
      Timber.d("iconAlias %s", iconAlias);
      setIcon(new IconTextDrawable(context, new IconSpec(iconAlias)));
    }
  }
}
