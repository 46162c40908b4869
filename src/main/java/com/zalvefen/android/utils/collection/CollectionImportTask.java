/*
 * Imports a user-picked file for the collection presenter by first copying the content at the URI
 * into a cache file named after the current time, then handling it by its MIME type. Plain text is
 * split into lines and posted as a TaskRunnable. An LXP zip is checked and extracted; its decks
 * folder is parsed into CollectionBackup objects, its images folder is copied into app storage,
 * and the backups are posted as a CallbackRunnable. Results go through the presenter's executor,
 * while a null URI, an unsupported type, an invalid zip or an exception is passed as a message to
 * runTask.
 */
package com.zalvefen.android.utils.collection;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.zalvefen.android.databases.models.CollectionBackup;
import com.zalvefen.android.databases.models.Command;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

import com.google.gson.Gson;
import timber.log.Timber;
import org.apache.commons.io.IOUtils;
import app.io.QuietCloser;
import app.firestore.core.CallbackRunnable;
import app.firestore.core.TaskRunnable;
import app.files.AppExecutors;
import app.files.FileType;
import app.files.FileUtils;
import net.lingala.zip4j.ZipFile;

/**
 * Handles importing collection data.
 */
public final class CollectionImportTask implements Runnable {

    /**
     * Supplies the context for the content resolver and the cache and files directories, plus the
     * executor that receives the results.
     */
    public final CollectionPresenter presenter;
    public final Uri uri;

    public CollectionImportTask(CollectionPresenter presenter, Uri uri) {
        this.presenter = presenter;
        this.uri = uri;
    }

    @Override
    public void run() {
        final CollectionPresenter _this = presenter;
        final Context context = _this.context;
        if (null == uri) {
            _this.runTask("Uri is Null");
            return;
        }

        final File cacheDir = context.getCacheDir();
        final File temp;
        final String mimeType;
        final boolean isText;
        try {
            // create file
            final ContentResolver contentResolver = context.getContentResolver();
            final InputStream inputStream = contentResolver.openInputStream(uri);

            final String type = contentResolver.getType(uri);
            // An unknown type is treated as LXP, so a provider that reports no type still takes
            // the zip path; any reported type other than text or LXP reaches the unsupported
            // branch.
            mimeType = type != null ? type : FileType.LXP.mime;
            Timber.d("mime-type %s", mimeType);

            // The timestamp name keeps separate imports apart, and a leftover file with the same
            // name is removed before writing; the same name is reused below for the extraction
            // folder.
            temp = new File(cacheDir, String.valueOf(System.currentTimeMillis()));
            if (temp.exists() && temp.delete()) {
                Timber.d("> deleted %s", temp.getAbsolutePath());
            }
            final FileOutputStream outputStream = new FileOutputStream(temp);
            final Charset charset = FileUtils.UTF_8;
            // The whole stream is copied before any parsing, so the zip reader works on a real
            // file; both streams are then closed through QuietCloser.
            IOUtils.copy(inputStream, outputStream);
            final Stream closeables = Arrays.stream(new Closeable[]{inputStream, outputStream});
            closeables.forEach(new QuietCloser());

            isText = mimeType.equals(FileType.TEXT.mime);
        } catch (Exception exception) {
            Timber.e(exception);
            _this.runTask(exception.getMessage());
            return;
        }

        final AppExecutors.TaskExecutor executor = (AppExecutors.TaskExecutor) _this.executor;
        try {
            // Text maps to 0, LXP to 1, and any other type to -1, which reaches the default
            // branch.
            switch (isText ? 0 : mimeType.equals(FileType.LXP.mime) ? 1 : -1) {
                case 0:
                    // txt
                    final List<String> imported;
                    final InputStream fis = new BufferedInputStream(new FileInputStream(temp));
                    final String content = FileUtils.readStreamToString(fis);
                    final String delimiter = "\n";
                    // A limit of -1 keeps trailing empty strings, so "a\nb\n" yields "a", "b" and
                    // an empty entry. Blank entries are not filtered here, and a \r before each
                    // newline stays at the end of its line.
                    final String[] split = content.split(delimiter, -1);
                    imported = Arrays.asList(split);
                    executor.execute(new TaskRunnable(4, _this, imported));
                    break;
                case 1:
                    // zip
                    final File importFolder;
                    try (final ZipFile fis2 = new ZipFile(temp)) {
                        // valid becomes true only after the headers were read without error, and a
                        // split archive also needs every part to exist. A file that is not a zip
                        // is therefore reported as "Invalid zip file" before extractAll runs.
                        boolean valid = false;
                        if (fis2.getFile().exists()) {
                            try {
                                fis2.getFileHeaders();
                                valid = true;
                                // a split archive is only valid when all of its parts are present
                                if (fis2.isSplitArchive()) {
                                    final List<File> files = fis2.getSplitZipFiles();
                                    final Iterator<File> iterator = files.iterator();
                                    while (iterator.hasNext()) {
                                        final File file = iterator.next();
                                        if (!file.exists()) {
                                            valid = false;
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception exception) {
                                valid = false;
                            }
                        }

                        if (valid) {
                            // Extraction goes to a folder named after the temp file plus
                            // "_import", so the decks and images subfolders below come from this
                            // import.
                            importFolder = new File(context.getCacheDir(), temp.getName() + "_import");
                            if (importFolder.exists() && importFolder.delete()) {
                                Timber.d("> deleting...%s", importFolder.getAbsolutePath());
                            }
                            fis2.extractAll(importFolder.getAbsolutePath());

                            final File decks = new File(importFolder, "decks");
                            final File image = new File(importFolder, "images");

                            final File[] files1 = decks.listFiles();
                            final ArrayList backups = new ArrayList<>();
                            // listFiles returns null when decks is missing or not a directory, so
                            // such an archive yields an empty backup list rather than an error;
                            // only files ending in the JSON extension are read.
                            if (files1 != null) for (File file : files1) {
                                Timber.d("file %s", file.getPath());
                                if (file.getName().endsWith(FileType.JSON.extension)) {
                                    final CollectionBackup collectionBackup = new CollectionBackup();

                                    final String name = file.getName();
                                    // The backup name is the file name after the first hyphen,
                                    // with its extension removed, so "3-Spanish.json" gives
                                    // "Spanish"; with no hyphen, indexOf returns -1, the substring
                                    // starts at 0 and the whole name is kept.
                                    final String trimName = name.substring(name.indexOf('-') + 1);
                                    final String decoded = FileUtils.removeExtension(trimName);
                                    collectionBackup.setName(decoded);

                                    final InputStream fis3 = new BufferedInputStream(new FileInputStream(file));
                                    final String json = FileUtils.readStreamToString(fis3);
                                    final CommandListTypeToken typeToken = new CommandListTypeToken();
                                    // The type token carries List<Command> to Gson, which cannot
                                    // learn the element type from a plain List class; malformed
                                    // JSON throws and aborts the whole import through the outer
                                    // catch.
                                    final List<Command> commands = new Gson().fromJson(json, typeToken.getType());
                                    collectionBackup.setCommands(commands);

                                    backups.add(collectionBackup);
                                }
                            }

                            final File filesDir = context.getFilesDir();
                            final File dest = new File(filesDir, "images");
                            // Images are copied flat by file name into files/images, so an
                            // incoming image with the same name as a stored one targets the same
                            // destination file.
                            if (!dest.exists() && dest.mkdir()) {
                                Timber.d("created images folder %s", dest.getPath());
                            }
                            final File[] files2 = image.listFiles();
                            if (files2 != null) for (File file : files2) {
                                Timber.d("copying %s", file.getPath());
                                FileUtils.copyFile(file, new File(dest, file.getName()));
                            }

                            executor.execute(new CallbackRunnable(5, _this, backups));
                        } else {
                            _this.runTask("Invalid zip file");
                        }
                    }
                    break;
                default:
                    _this.runTask("Unsupported file type");
                    break;
            }
        } catch (Exception exception) {
            // Exceptions from reading, parsing or extracting are logged, and their message, which
            // may be null, is passed to runTask.
            Timber.e(exception);
            _this.runTask(exception.getMessage());
        }
    }
}
