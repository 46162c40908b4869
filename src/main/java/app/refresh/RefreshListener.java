package app.refresh;

import app.dialog.ConfirmListener;

/**
 * The confirm listener as the merged dispatchers (ActionDispatcher, CallbackDispatcher) spell it:
 * onRefresh runs the confirmed delete, e.g. CallbackDispatcher kind 4 deleting a module.
 */
public interface RefreshListener extends ConfirmListener {
    void onRefresh();

    @Override
    default void onConfirm() {
        onRefresh();
    }
}
