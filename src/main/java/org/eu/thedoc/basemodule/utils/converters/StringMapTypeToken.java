/*
 * Fixes a_2's type argument to Map<String, String> and adds no members.
 */
package org.eu.thedoc.basemodule.utils.converters;

import java.util.Map;

import A4.a_2;

class StringMapTypeToken extends a_2<Map<String, String>> {
    public StringMapTypeToken() {}
}
