package org.eu.thedoc.basemodule.tasks;

import java.util.List;

import org.eu.thedoc.basemodule.databases.models.dictionary.WordModel;

import A4.a_2;

/**
 * Subclassing records List<WordModel> as the generic superclass, keeping the element type at
 * runtime.
 */
class WordListTypeToken extends a_2<List<WordModel>> {
    public WordListTypeToken() {}
}
