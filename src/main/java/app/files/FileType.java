/*
 * Lists the file kinds the app handles, pairing each with a MIME type, a file extension and a
 * drawable resource for its icon. Several constants share a MIME type: LOG, TRASH_INFO and TEXT
 * are all text/plain, and CSL, JSON_OCTET_STREAM and LXP are all application/octet-stream. CSV and
 * CSV_LONG share the csv extension. A lookup by MIME type or by extension alone can therefore
 * match more than one constant.
 */
package app.files;

import androidx.annotation.DrawableRes;

import com.zalvefen.android.R;

public enum FileType {
    /**
     * A drawable of 0 names no resource; BIBTEX, IMAGE and PNG have none.
     */
    BIBTEX("text/x-bibtex", "bib", 0),
    CSL("application/octet-stream", "csl", R.drawable.ic_text),
    CSV("text/csv", "csv", R.drawable.ic_text),
    CSV_LONG("text/comma-separated-values", "csv", R.drawable.ic_text),
    DIFF("application/*", "diff", R.drawable.ic_text),
    FONT("font/ttf", "ttf", R.drawable.ic_text),
    HTML("text/html", "html", R.drawable.ic_text),
    /**
     * Has an empty extension and a wildcard MIME type, so it can stand for any image format.
     */
    IMAGE("image/*", "", 0),
    JSON("application/json", "json", R.drawable.ic_text),
    JSON_OCTET_STREAM("application/octet-stream", "json", R.drawable.ic_text),
    LOG("text/plain", "log", R.drawable.ic_text),
    LXP("application/octet-stream", "lxp", R.drawable.ic_import_export),
    MARKDOWN("text/md", "md", R.drawable.ic_text),
    PDF("application/pdf", "pdf", R.drawable.ic_attachment),
    PNG("image/png", "png", 0),
    SSH("application/x-pem-file", "pem", R.drawable.ic_text),
    TRASH_INFO("text/plain", "trashinfo", R.drawable.ic_text),
    TEXT("text/plain", "txt", R.drawable.ic_text),
    ZIP("application/zip", "zip", R.drawable.ic_import_export);

    public final String mime;
    public final String extension;
    public final int drawable;

    FileType (final String mime, final String extension, @DrawableRes final int drawable) {
        this.mime = mime;
        this.extension = extension;
        this.drawable = drawable;
    }
}
