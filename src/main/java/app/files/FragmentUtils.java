package app.files;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows dialogs by tag and writes colours as "#rrggbb".
 */
public final class FragmentUtils {

    /** Shows the dialog unless one with the same tag is already showing. */
    public static void show(FragmentManager fragmentManager, DialogFragment dialog, String tag) {
        if (fragmentManager.findFragmentByTag(tag) == null) {
            dialog.show(fragmentManager, tag);
        }
    }

    public static String toColorHex(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }
}
