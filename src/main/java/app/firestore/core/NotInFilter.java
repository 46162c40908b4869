/*
 * Excludes documents whose key is among the keys extracted from the filter value at construction.
 * The operator is always NOT_IN, and with an empty key list every document matches.
 */
package app.firestore.core;

import app.model.DocumentField;
import app.model.StoredDocument;
import app.proto.ProtoValue;

import java.util.ArrayList;

public final class NotInFilter extends ValueFilter {
    public final ArrayList notInValues = new ArrayList();

    public NotInFilter(DocumentField fieldPath, ProtoValue filterValue) {
        super(fieldPath, ValueFilter.Operator.NOT_IN, filterValue);
        this.notInValues.addAll(KeyListFilter.extractDocumentKeys(ValueFilter.Operator.NOT_IN, filterValue));
    }

    @Override
    public final boolean matches(StoredDocument document) {
        return !this.notInValues.contains(document.getKey());
    }
}
