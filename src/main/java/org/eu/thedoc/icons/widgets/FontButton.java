/*
 * Button whose typeface comes from TypefaceCache at construction, replacing whatever its style
 * set.
 */
package org.eu.thedoc.icons.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import org.eu.thedoc.icons.utils.TypefaceCache;

public class FontButton extends AppCompatButton {
  
  public FontButton(final Context context, AttributeSet attrs) {
    super(context, attrs, 2130968734);

    // This string is matched as an icon name; lacking the "fab " prefix, it resolves to the
    // Material Symbols font.
    setTypeface(TypefaceCache.getTypeface(getContext(), "material-symbol-rounded-medium.ttf"));
  }

  
}
