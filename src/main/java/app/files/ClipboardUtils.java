/*
 * Puts text on the system clipboard as a plain-text clip and reports the outcome through a
 * SignerHolder message. A confirmation is shown only on API level 32 and below, and an error
 * message is shown when the clipboard service is unavailable.
 */
package app.files;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.zalvefen.android.R;
import app.signing.SignerHolder;
import timber.log.Timber;
import timber.log.Timber.Tree;

public final class ClipboardUtils {

    public static void copyToClipboard (@NonNull final Context context,
                                        @NonNull final String text) {

        // Always false here, so it only shows up in the log line below.
        final boolean isSensitive = false;

        Tree logger2 = Timber.Forest;
        logger2.i ("copyToClipboard text %s isSensitive %s", text, isSensitive);
        final SignerHolder message = new SignerHolder (context, 10);
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService (Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The clip label is empty; only the text is stored.
            final ClipData clip = ClipData.newPlainText ("", text);
            clipboard.setPrimaryClip (clip);
            // On API levels above 32 no confirmation is shown here.
            if (Build.VERSION.SDK_INT <= 32) {
                message.showMessage (context.getString (R.string.copied_to_clipboard), "info");
            }
        } else {
            message.showMessage (context.getString (R.string.unable_to_copy_to_clipboard), "err");
        }
    }
}
