package com.zalvefen.android.screens.dialogs.backup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zalvefen.android.databases.models.CollectionBackup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackupImportDialogTest {

    public static class Host extends FragmentActivity implements BackupImportDialog.Callback {
        final List<Object> results = new ArrayList<>();

        @Override
        public void onResult(String requestCode, ArrayList list) {
            results.add(requestCode);
            for (Object backup : list) results.add(((CollectionBackup) backup).getName());
        }
    }

    @Test
    public void selectAllThenImportReturnsEveryBackupInNameOrder() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        BackupImportDialog dialog = new BackupImportDialog();
        Bundle args = new Bundle();
        args.putString("args-backup", "[{\"mName\":\"Numbers\"},{\"mName\":\"Greetings\"}]");
        args.putString("args-req-code", "req-restore");
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "backup");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog shown = (AlertDialog) dialog.getDialog();

        shown.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("req-restore", "Greetings", "Numbers"), host.results);
    }
}
