/*
 * Fixes a_2's type argument to List<String> and adds no members.
 */
package org.eu.thedoc.basemodule.utils.converters;

import java.util.List;

import A4.a_2;

class StringListTypeToken extends a_2<List<String>> {
    public StringListTypeToken() {}
}
