/*
 * Image button whose drawable is an IconTextDrawable built from an icon alias, taken from XML at
 * construction or passed later to setIconAlias.
 */
package org.eu.thedoc.icons.widgets;

import ui.text.IconAttrs;
import ui.text.IconSpec;
import ui.text.IconTextDrawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public class FontImageButton extends AppCompatImageButton {

  public FontImageButton(final Context context, final AttributeSet attrs) {
    super(context, attrs, 2130969226);

    // Without attributes no icon drawable is set here until setIconAlias is called.
    if (attrs != null) {
      final TypedArray a = context.getTheme().obtainStyledAttributes(
          attrs, IconAttrs.ATTRS, 0, 0);
      final String iconAlias = a.getString(0);
      a.recycle();
      setImageDrawable(new IconTextDrawable(context, new IconSpec(iconAlias)));
    }
  }

  /**
   * Each call builds a new drawable rather than updating the current one.
   */
  public void setIconAlias(final String iconAlias) {
    setImageDrawable(new IconTextDrawable(getContext(), new IconSpec(iconAlias)));
  }
  
}
