package app.files;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** Shows a dialog fragment under a tag. */
public final class DialogLauncher {

    public static void show(FragmentManager fm, DialogFragment dialog, String tag) {
        dialog.show(fm, tag);
    }
}
