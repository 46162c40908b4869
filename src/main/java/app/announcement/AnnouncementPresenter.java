package app.announcement;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows an announcement (title and HTML body) as a dialog with one button that closes it.
 */
public final class AnnouncementPresenter {

    public void showAnnouncement(FragmentManager fragmentManager, String title, String body, boolean cancelable) {
        AnnouncementDialog dialog = new AnnouncementDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("body", body);
        dialog.setArguments(args);
        dialog.setCancelable(cancelable);
        dialog.show(fragmentManager, "announcement-dialog");
    }

    public static final class AnnouncementDialog extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setTitle(requireArguments().getString("title"))
                    .setMessage(Html.fromHtml(requireArguments().getString("body"), Html.FROM_HTML_MODE_COMPACT))
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
    }
}
