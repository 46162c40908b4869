package app.files;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import app.R;
import app.signing.SignerHolder;
import app.logging.Logger2;
import app.logging.Logger2.LogPrinter;

public final class ClipboardUtils {

    public static void copyToClipboard (@NonNull final Context context,
                                        @NonNull final String text) {

        final boolean isSensitive = false;

        LogPrinter logger2 = Logger2.log;
        logger2.info ("copyToClipboard text %s isSensitive %s", text, isSensitive);
        final SignerHolder message = new SignerHolder (context, 10);
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService (Context.CLIPBOARD_SERVICE);
        // The service lookup may return null; then nothing is copied and an error message is shown
        // instead.
        if (clipboard != null) {
            final ClipData clip = ClipData.newPlainText ("", text);
            clipboard.setPrimaryClip (clip);
            // Android 13 (API 33) and later show their own system confirmation after a copy, so
            // the app message appears only up to API 32.
            if (Build.VERSION.SDK_INT <= 32) {
                message.showMessage (context.getString (R.string.copied_to_clipboard), "info");
            }
        } else {
            message.showMessage (context.getString (R.string.unable_to_copy_to_clipboard), "err");
        }
    }
}
