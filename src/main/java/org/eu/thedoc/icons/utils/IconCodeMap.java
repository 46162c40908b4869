/*
 * Lazily fills one shared, insertion-ordered String-to-String map from two bundled JSON assets,
 * Material Symbols first, then Font Awesome. It returns that same map instance on every call.
 */
package org.eu.thedoc.icons.utils;

import android.content.Context;

import java.util.LinkedHashMap;

import com.google.gson.Gson;
import timber.log.Timber;
import app.files.FileUtils;

public final class IconCodeMap {

  public static final LinkedHashMap<String, String> codes = new LinkedHashMap<>();

  public static LinkedHashMap<String, String> loadIconCodes(final Context context) {
    // Loading runs only while the map is empty. A failure before anything is added lets the next
    // call retry, but a failure on the second asset keeps the first asset's entries for good.
    if (codes.isEmpty()) {
      try {
        Timber.d("populating icon tree map");
        codes.putAll((LinkedHashMap) new Gson().fromJson(
            FileUtils.readStreamToString(
                context
                    .getAssets().open("font-codes-material-symbol-outlined.json")),
            new LinkedHashMapTypeToken().getType()));

        // A key present in both files ends with the Font Awesome value but keeps its
        // first-inserted position.
        codes.putAll((LinkedHashMap) new Gson().fromJson(
            FileUtils.readStreamToString(
                context
                    .getAssets().open("font-codes-font-awesome.json")),
            new LinkedHashMapTypeToken().getType()));

      } catch (Exception e) {
        Timber.e(e);
      }
    }

    return codes;
  }

}
