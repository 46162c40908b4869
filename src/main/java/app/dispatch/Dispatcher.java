/*
 * Builds intents and starts them from the shared activity field: document pickers through
 * startActivityForResult, share and mail choosers, a Telegram send with a chooser fallback, and
 * URL views. Results never arrive here; the registered listener set is what ActivityResultTask
 * walks to deliver them. activity must be assigned before any picker or share method runs.
 */
package app.dispatch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import app.files.AppExecutors;
import timber.log.Timber;

/**
 * Starts the outside activities a screen asks for (pickers, share sheets, links) from the current
 * activity, and hands their results to the registered listeners.
 */
public final class Dispatcher {

    public static final Dispatcher instance = new Dispatcher();

    /**
     * Every picker and share method starts its intent from this activity, and sendMail and
     * sendTelegram also pass it to FileProvider as the context.
     */
    public Activity activity;
    public final Executor uiExecutor = AppExecutors.getInstance().mainThreadExecutor();
    /**
     * Backed by ConcurrentHashMap, so listeners may come and go while a result is delivered;
     * adding the same listener twice keeps one entry.
     */
    public final Set<Listener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public interface Listener {
        void onActivityResultReceived(int requestCode, int resultCode, Intent data);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void pickFile(int requestCode, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType(mimeType);
        activity.startActivityForResult(intent, requestCode);
    }

    /** One document of any of the given types (DeckListFragment2's restore: a backup, text or csv file). */
    public void pickFile(int requestCode, String... mimeTypes) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        activity.startActivityForResult(intent, requestCode);
    }

    public void pickImage(int requestCode) {
        pickFile(requestCode, "image/*");
    }

    public void shareFile(Context context, String authority, File file, String mimeType) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority's provider.
        Uri uri = FileProvider.getUriForFile(context, authority, file);
        // The read grant lets the receiving app open the content URI without holding storage
        // permission itself.
        Intent intent = new Intent(Intent.ACTION_SEND).setType(mimeType)
                .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, file.getName()));
    }

    public void shareGeneral(Context context, String authority, File file, String mimeType) {
        shareFile(context, authority, file, mimeType);
    }

    public void sendMail(File file, String authority) {
        Uri uri = FileProvider.getUriForFile(activity, authority, file);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("message/rfc822")
                .putExtra(Intent.EXTRA_SUBJECT, file.getName())
                .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, file.getName()));
    }

    public void sendTelegram(String authority, File file, String mimeType) {
        Uri uri = FileProvider.getUriForFile(activity, authority, file);
        Intent intent = new Intent(Intent.ACTION_SEND).setType(mimeType).setPackage("org.telegram.messenger")
                .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.w(e, "telegram not installed");
            // Clearing the package turns the same intent into an open share, offered through a
            // chooser titled with the file name.
            activity.startActivity(Intent.createChooser(intent.setPackage(null), file.getName()));
        }
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK, or the platform throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
