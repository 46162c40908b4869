package app.dialog;

import dialogs.ConfirmCallback;

/**
 * The confirm callbacks' name for dialogs.ConfirmCallback (store, market and home screens): the
 * dialog's onConfirmed runs onConfirm.
 */
public interface ConfirmListener extends ConfirmCallback {
    void onConfirm();

    @Override
    default void onConfirmed() {
        onConfirm();
    }
}
