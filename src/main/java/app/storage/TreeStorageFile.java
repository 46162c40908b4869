package app.storage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

/**
 * A document under a tree uri. It exists when its provider resolves the document id.
 */
public final class TreeStorageFile extends StorageFile {
    public Context context;
    public Uri uri;

    @Override
    public boolean exists() {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null)) {
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            // A provider that cannot resolve the uri reports the document as absent.
            return false;
        }
    }
}
