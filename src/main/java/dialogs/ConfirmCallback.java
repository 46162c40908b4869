package dialogs;

/**
 * Runs once the user has confirmed a question.
 */
public interface ConfirmCallback {
    void onConfirmed();
}
