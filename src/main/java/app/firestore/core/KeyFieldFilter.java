/*
 * Compares each document's key against a fixed key parsed once from the filter's reference value,
 * so the inherited comparison operator applies to keys rather than field contents. The constructor
 * fails its state check unless the value is a reference.
 */
package app.firestore.core;

import app.model.DocumentField;
import app.model.SortableRecord;
import app.model.StoredDocument;
import app.model.ValueUtils;
import app.proto.ProtoValue;
import app.util.CommonUtils;

public final class KeyFieldFilter extends ValueFilter {
    public final SortableRecord keyValue;

    public KeyFieldFilter(DocumentField fieldPath, ValueFilter.Operator operator, ProtoValue filterValue) {
        super(fieldPath, operator, filterValue);
        CommonUtils.checkState(ValueUtils.isReferenceValue(filterValue), "KeyFieldFilter expects a ReferenceValue");
        this.keyValue = SortableRecord.fromName(value.getReferenceValue());
    }

    @Override
    public final boolean matches(StoredDocument document) {
        return matchesComparison(document.getKey().compareTo(this.keyValue));
    }
}
