/*
 * Named subclass of a_2 that fixes its type argument to List<String>.
 */
package org.eu.thedoc.basemodule.utils.converters;

import java.util.List;

import A4.a_2;

class StringListArrayTypeToken extends a_2<List<String>> {
    public StringListArrayTypeToken() {}
}
