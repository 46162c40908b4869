package app.dialog;

/**
 * What a confirm dialog (app.dialogs.ConfirmDialog.showConfirm) runs once the user has confirmed:
 * a store install or delete (StoreListener, TaskCallbackDispatcher), a market delete
 * (DeleteConfirmCallback). The deck screens' ConfirmCallback and the module delete's
 * RefreshListener are the same listener under their own method names.
 */
public interface ConfirmListener {
    void onConfirm();
}
