/*
 * Gives Gson the type LinkedHashMap<String, String>, so IconCodeMap's parsed assets keep file
 * order.
 */
package org.eu.thedoc.icons.utils;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

class LinkedHashMapTypeToken extends TypeToken<LinkedHashMap<String, String>> {
  public LinkedHashMapTypeToken() {}
}
