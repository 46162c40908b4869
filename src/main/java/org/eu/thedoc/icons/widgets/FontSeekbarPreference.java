/*
 * Seek bar preference with an icon built from an XML icon alias. It uses the same constructor
 * chaining and alias reading as the other Font preferences but logs through Logger2.
 */
package org.eu.thedoc.icons.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.SeekBarPreference;

import logging.Logger2;
import ui.text.IconAttrs;
import ui.text.IconSpec;
import ui.text.IconTextDrawable;

public class FontSeekbarPreference extends SeekBarPreference {

  public FontSeekbarPreference(Context context) {
    this(context, null);
  }

  public FontSeekbarPreference(Context context, AttributeSet attrs) {
    // The default style here is a fixed attribute id rather than a theme lookup with a platform
    // fallback.
    this(context, attrs, 2130969656);
  }

  public FontSeekbarPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public FontSeekbarPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    
    // Only reached with attributes; the one-argument constructor leaves the icon unset.
    if (attrs != null) {
      final TypedArray a = context.getTheme().obtainStyledAttributes(
          attrs, IconAttrs.ATTRS, 0, 0);
      final String iconAlias = a.getString(0);
      a.recycle();
      Logger2.logger.debug("iconAlias %s", iconAlias);
      setIcon(new IconTextDrawable(context, new IconSpec(iconAlias)));
    }
  }
}
