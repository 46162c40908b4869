/*
 * Picks one of two bundled font files from an icon name's prefix and caches each loaded Typeface
 * by file name. The cache holds at most two entries, so each asset is read once as long as loading
 * succeeds.
 */
package org.eu.thedoc.icons.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

import timber.log.Timber;

public final class TypefaceCache {

  public static final Hashtable<String, Typeface> typefaces = new Hashtable<>();

  public static Typeface getTypeface(final Context context, String fontName) {
    if (fontName == null || fontName.isEmpty())
      fontName = context.getString(2131951769);

    String fontFile = "material-symbol-rounded-medium.ttf";
    
    // Example: "fab github" selects the Font Awesome brands file, while "miro home" or any name
    // without the "fab " prefix keeps the Material Symbols file.
    if (fontName.startsWith("fab ")) {
      fontFile = "font-awesome-brands-400.ttf";
    } else if (fontName.startsWith("miro ")) {
      fontFile = "material-symbol-rounded-medium.ttf";
    }
    
    Typeface typeface = typefaces.get(fontFile);
    
    if (typeface == null) {
      try {
        typeface = Typeface.createFromAsset(context.getAssets(), fontFile);
      } catch (Exception e) {
        Timber.e(e);
        // A failed load returns null and caches nothing, so the next call tries again.
        return null;
      }
      typefaces.put(fontFile, typeface);
    }

    return typeface;
  }
}
