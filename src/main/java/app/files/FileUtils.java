/*
 * Groups file helpers: copying files and a bundled font with commons-io, splitting a path into
 * name and extension, and reading a stream into a UTF-8 string. It also builds the file-provider
 * authority and finds a file name that is not yet taken. That last search checks a content tree or
 * a file directory through DocumentFile, adding a numeric suffix until a candidate is free.
 */
package app.files;

import com.zalvefen.android.R;
import org.apache.commons.io.IOUtils;
import app.io.QuietCloser;
import timber.log.Timber;
import androidx.documentfile.provider.DocumentFile;
import app.work.MultiTaskAdapter;
import app.view.FileNames;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

public final class FileUtils {

    public static final Charset UTF_8 = Charset.forName ("UTF-8");
    /**
     * The name of UTF_8, given as a string for APIs that take a charset name.
     */
    public static final String charsetName = UTF_8.name ();

    public static void copyFile (final File inFile, final File outFile) throws IOException {
        final InputStream in = new FileInputStream (inFile);
        final OutputStream out = new FileOutputStream (outFile);
        // Transfer bytes from in to out
        IOUtils.copy (in, out);
        // Both streams are handed to a QuietCloser once the copy has finished.
        Arrays.stream (new Closeable[]{in, out}).forEach (new QuietCloser ());
    }


    public static void copyBundledFont (@NonNull final Context context,
                                        @NonNull final File destinationFile) throws IOException {
        // If the destination is already a regular file, it is kept as it is, whatever its
        // contents.
        if (destinationFile.exists () && destinationFile.isFile ()) {
            Timber.i ("file-exists %s", destinationFile.getAbsolutePath ());
            return;
        }

        // An android.resource URI with type and name segments, resolving to the font resource
        // named font_lato_bold in this package.
        final Uri uri = Uri.parse (ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName () + "/font/font_lato_bold");

        final InputStream in = context.getContentResolver ().openInputStream (uri);
        final OutputStream out = new FileOutputStream (destinationFile);
        // Transfer bytes from in to out
        IOUtils.copy (in, out);
        Arrays.stream (new Closeable[]{in, out}).forEach (new QuietCloser ());
    }



    // text after the last '.' of the last path segment, or "" if there is none
    @NonNull
    public static String getExtension (@NonNull final String filePath) {
        if (NameSanitizer.isEmpty (filePath)) {
            return "";
        }

        // A dot counts only after the last slash, so "dir.v2/readme" has no extension. For
        // "notes/a.tar.gz" the dot is at 11 and the slash at 5, which gives "gz". For ".bashrc"
        // the dot is at 0 and there is no slash (-1), which gives "bashrc".
        final int indexOfExtension = filePath.lastIndexOf ('.');
        final int indexOfFileSeparator = filePath.lastIndexOf ('/');

        if ((indexOfExtension < 0) || (indexOfExtension <= indexOfFileSeparator)) {
            return "";
        }

        return filePath.substring (indexOfExtension + 1);
    }


    @NonNull
    public static String removeExtension (@NonNull final String filePath) {
        if (NameSanitizer.isEmpty (filePath)) {
            return "";
        }

        final int indexOfExtensionSeparator = filePath.lastIndexOf ('.');
        final int indexOfFileSeparator = filePath.lastIndexOf ('/');

        // Uses the same dot and slash rule as getExtension: "x.tar.gz" becomes "x.tar", while
        // "a/b.c/d" is returned unchanged.
        return (indexOfExtensionSeparator < 0) || (indexOfExtensionSeparator <=
                indexOfFileSeparator)
                ? filePath
                : filePath.substring (0, indexOfExtensionSeparator);
    }


    public static String readStreamToString (final InputStream input) throws IOException {
        final byte[] bytes;
        try {
            final ByteArrayOutputStream output = new ByteArrayOutputStream ();
            // Reads in chunks of up to 1024 bytes until read returns -1.
            final byte[] buffer = new byte[1024];
            int n;
            while (-1 != (n = input.read (buffer))) {
                output.write (buffer, 0, n);
            }
            bytes = output.toByteArray ();
        } finally {
            // The input is closed even when a read throws, and closing is skipped as a source of
            // exceptions.
            IOUtils.closeQuietly (input);
        }
        // Decodes only after every byte has been read, so a multi-byte UTF-8 character split
        // across two chunks still decodes correctly.
        return new String (bytes, UTF_8);
    }


    public static String getAuthority (@NonNull final Context context) {
        // Joins the package name with the file_provider string resource; the result has to match
        // the authority the file provider is declared with.
        final String authority = FileNames.concat (context.getPackageName (),
                                                   context.getString (R.string.file_provider));
        Timber.i ("authority > %s", authority);
        return authority;
    }


    // returns a file name not yet present under the given directory uri,
    // appending _1, _2, ... to the name while the candidate exists
    public static String findAvailableFileName (@NonNull final Context context,
                                                @NonNull final Uri uri,
                                                @NonNull final String filename,
                                                @NonNull final String extension) {
        DocumentFile file;
        int i = 0;

        // Starts from the plain name with no suffix, for example "notes.md".
        String fileToCreate = MultiTaskAdapter.concat (filename, ".", extension);

        do {
            Timber.i ("uri:%s, fileName:%s", uri, fileToCreate);
            // Also needed for definite assignment, since a URI that is neither content nor file
            // sets nothing below.
            file = null;

            if (uri.toString ().startsWith ("content://")) {
                final String documentId = DocumentsContract.getDocumentId (uri);

                // Builds a document id for the candidate inside the tree: the tree's document id,
                // a single slash, then the candidate with any leading slash removed.
                final Uri fileDocumentUri = DocumentsContract.buildDocumentUriUsingTree (uri,
                                                                                         new StringBuilder ()
                                                                                                 .append (documentId.endsWith ("/") ? documentId : documentId + "/")
                                                                                                 .append (fileToCreate.startsWith ("/") ? fileToCreate.substring (1) : fileToCreate)
                                                                                                 .toString ());
                final String fileId = DocumentsContract.getTreeDocumentId (fileDocumentUri);
                // If the built URI is a document URI its document id is used; otherwise the tree
                // document id is used.
                final Uri fUri = DocumentsContract.buildDocumentUriUsingTree (fileDocumentUri,
                                                                              DocumentsContract.isDocumentUri (context,
                                                                                                               fileDocumentUri)
                                                                                      ? DocumentsContract.getDocumentId (fileDocumentUri)
                                                                                      : fileId);
                file = DocumentFile.fromSingleUri (context, fUri);
            } else {
                // A file URI is checked as a plain File under the URI's path. Any other scheme
                // leaves file null, and the candidate is returned without a check.
                if (uri.toString ().startsWith ("file://")) {
                    final String directory = String.valueOf (uri.getPath ());

                    final File f = new File (directory, fileToCreate);
                    file = DocumentFile.fromFile (f);
                }
            }

            // The search ends at the first candidate that has no DocumentFile or whose file does
            // not exist. The loop has no upper bound.
            if (file == null || !file.exists ()) {
                break;
            }
            // Moves to filename_1.ext, then filename_2.ext, and so on. If "notes.md" and
            // "notes_1.md" exist, the result is "notes_2.md".
            Timber.d ("checking %s", fileToCreate = filename + "_" + (++i) + "." + extension);
        } while (true);

        return fileToCreate;
    }



}
