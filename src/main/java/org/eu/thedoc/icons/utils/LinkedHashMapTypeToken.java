package org.eu.thedoc.icons.utils;

import reflection.CapturedType;

import java.util.LinkedHashMap;

/**
 * Records LinkedHashMap<String, String> as the decode target for the icon code JSON.
 */
class LinkedHashMapTypeToken extends CapturedType<LinkedHashMap<String, String>> {
  public LinkedHashMapTypeToken() {}
}
