package app.files;

import android.content.Context;
import android.os.Process;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows this process's log (what the app logged about its requests and work) in a dialog, read
 * from logcat for the app's own pid.
 */
public final class RequestLogViewer {
    private RequestLogViewer() {}

    public static void show(Context context) {
        String text;
        try {
            java.lang.Process logcat = new ProcessBuilder("logcat", "-d", "-v", "time", "--pid=" + Process.myPid())
                    .redirectErrorStream(true).start();
            try (InputStream input = logcat.getInputStream()) {
                text = FileUtils.readStreamToString(input);
            }
        } catch (IOException e) {
            text = "The log can't be read: " + e.getMessage();
        }
        new AlertDialog.Builder(context)
                .setTitle("Request log")
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
