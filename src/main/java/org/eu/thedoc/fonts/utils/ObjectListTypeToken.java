/*
 * Gson TypeToken subclass whose getType() yields the generic type List<Object>.
 */
package org.eu.thedoc.fonts.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ObjectListTypeToken extends TypeToken<List<Object>> {}
