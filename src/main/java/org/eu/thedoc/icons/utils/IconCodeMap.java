package org.eu.thedoc.icons.utils;

import android.content.Context;

import java.util.LinkedHashMap;

import json.JsonMapper;
import logging.Logger2;
import app.files.FileUtils;

public final class IconCodeMap {

  /**
   * Shared map filled once; LinkedHashMap keeps the order in which codes were read.
   */
  public static final LinkedHashMap<String, String> codes = new LinkedHashMap<>();

  public static LinkedHashMap<String, String> loadIconCodes(final Context context) {
    // Loads only while empty. If the second file fails, the codes from the first stay and are
    // never reloaded.
    if (codes.isEmpty()) {
      try {
        Logger2.logger.debug("populating icon tree map");
        codes.putAll((LinkedHashMap) new JsonMapper().fromJson(
            FileUtils.readStreamToContent(
                context
                    .getAssets().open("font-codes-material-symbol-outlined.json")),
            new LinkedHashMapTypeToken().type));

        // Read second, so on a duplicate key the Font Awesome value replaces the earlier one.
        codes.putAll((LinkedHashMap) new JsonMapper().fromJson(
            FileUtils.readStreamToContent(
                context
                    .getAssets().open("font-codes-font-awesome.json")),
            new LinkedHashMapTypeToken().type));

      } catch (Exception e) {
        Logger2.logError(e);
      }
    }

    return codes;
  }

}
