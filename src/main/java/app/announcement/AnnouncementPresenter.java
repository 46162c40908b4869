package app.announcement;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.dialogs.MessageDialog;

/**
 * Shows an announcement (title and body) as a dialog with one button that closes it.
 */
public final class AnnouncementPresenter {

    public void showAnnouncement(FragmentManager fragmentManager, String title, String body, boolean cancelable) {
        MessageDialog dialog = new MessageDialog();
        Bundle args = new Bundle();
        args.putString(MessageDialog.ARG_TITLE, title);
        args.putString(MessageDialog.ARG_TEXT, body);
        dialog.setArguments(args);
        dialog.setCancelable(cancelable);
        dialog.show(fragmentManager, "announcement-dialog");
    }
}
