package dialogs;

import app.dialog.ConfirmListener;

/**
 * Runs once the user has confirmed a question: the confirm listener under the name the study and
 * deck screens use (onConfirmed), so it also goes to ConfirmDialog.showConfirm.
 */
public interface ConfirmCallback extends ConfirmListener {
    void onConfirmed();

    @Override
    default void onConfirm() {
        onConfirmed();
    }
}
