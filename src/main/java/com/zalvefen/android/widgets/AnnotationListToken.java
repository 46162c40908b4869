/*
 * Gson type token that keeps the generic type List of DeckRecord.ModuleBrief, so a JSON array can
 * be read into that list.
 */
package com.zalvefen.android.widgets;

import com.zalvefen.android.databases.models.DeckRecord;

import java.util.List;

class AnnotationListToken extends com.google.gson.reflect.TypeToken<List<DeckRecord.ModuleBrief>> {
    AnnotationListToken() {
    }
}
