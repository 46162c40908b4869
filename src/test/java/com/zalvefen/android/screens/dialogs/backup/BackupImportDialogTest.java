/*
 * Shows BackupImportDialog inside a small test activity that implements its Callback, then presses
 * its buttons or a row and compares what the callback received. The dialog's arguments carry the
 * backups as a JSON list and a request code. The host records the request code followed by each
 * returned backup's name, so a single list equality checks both the selection and its order.
 */
package com.zalvefen.android.screens.dialogs.backup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.CollectionBackup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackupImportDialogTest {

    /**
     * Records each result as the request code followed by the names of the backups, in the order
     * they arrive.
     */
    public static class Host extends FragmentActivity implements BackupImportDialog.Callback {
        final List<Object> results = new ArrayList<>();

        @Override
        public void onResult(String requestCode, ArrayList list) {
            results.add(requestCode);
            // The list arrives raw, so each element is cast to CollectionBackup.
            for (Object backup : list) results.add(((CollectionBackup) backup).getName());
        }
    }

    private AlertDialog show(Host host) {
        BackupImportDialog dialog = new BackupImportDialog();
        Bundle args = new Bundle();
        // The two backups are given as Numbers then Greetings, so a result in the other order
        // shows the dialog sorted them by name.
        args.putString("args-backup", "[{\"mName\":\"Numbers\"},{\"mName\":\"Greetings\"}]");
        args.putString("args-req-code", "req-restore");
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "backup");
        // Idling commits the show transaction, and only after that does getDialog return the
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) dialog.getDialog();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void selectAllThenImportReturnsEveryBackupInNameOrder() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        AlertDialog shown = show(host);
        // Neutral selects every row and positive imports; the expected result lists Greetings
        // before Numbers.
        click(shown.getButton(DialogInterface.BUTTON_NEUTRAL));
        click(shown.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(List.of("req-restore", "Greetings", "Numbers"), host.results);
    }

    @Test
    public void aTappedRowIsTheOnlyBackupImported() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        AlertDialog shown = show(host);
        RecyclerView rows = shown.findViewById(R.id.dialog_backup_select_recycler);
        // After the name sort, adapter position 1 is Numbers, as the expected result shows.
        click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_backup_container));
        click(shown.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(List.of("req-restore", "Numbers"), host.results);
    }
}
