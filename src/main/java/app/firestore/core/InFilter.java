/*
 * Matches a document when its field is present and that field's value appears in the filter's
 * array value; a document without the field never matches.
 */
package app.firestore.core;

import app.model.DocumentField;
import app.model.StoredDocument;
import app.model.ValueUtils;
import app.proto.ProtoValue;

/** A Filter that implements the IN operator. */
public final class InFilter extends ValueFilter {

    public InFilter(DocumentField fieldPath, ValueFilter.Operator operator, ProtoValue filterValue) {
        super(fieldPath, operator, filterValue);
    }

    @Override
    public final boolean matches(StoredDocument document) {
        ProtoValue fieldValue = document.getField(field);
        return fieldValue != null && ValueUtils.contains(value.getArrayValue(), fieldValue);
    }
}
