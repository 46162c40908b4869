package org.eu.thedoc.basemodule.screens.oss;

import java.util.ArrayList;

import A4.a_2;

/**
 * Subclassing records ArrayList<Entry> as the generic superclass, so the element type survives
 * erasure at runtime.
 */
class EntryListTypeToken extends a_2<ArrayList<Entry>> {
    public EntryListTypeToken() {}
}
