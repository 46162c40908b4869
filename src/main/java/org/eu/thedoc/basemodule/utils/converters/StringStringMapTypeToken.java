/*
 * Subclass of a_2 whose type argument is Map<String, String>.
 */
package org.eu.thedoc.basemodule.utils.converters;

import java.util.Map;

import A4.a_2;

class StringStringMapTypeToken extends a_2<Map<String, String>> {
    public StringStringMapTypeToken() {}
}
