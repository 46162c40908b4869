package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog with a title and a text (the privacy policy, the terms), closed with OK.
 */
public final class MessageDialog extends DialogFragment {
    public static final String ARG_TITLE = "args-title";
    public static final String ARG_TEXT = "args-text";

    /** A screen that opens message dialogs. */
    public interface Listener {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_TEXT))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
