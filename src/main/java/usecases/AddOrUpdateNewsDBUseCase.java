package usecases;

import events.ActionEventHandler;

/**
 * Stores a news entry (tasks.UseCaseTask kind 5); its listeners hear of the write, or of its
 * failure, on the main thread.
 */
public final class AddOrUpdateNewsDBUseCase extends ActionEventHandler {

    public interface Listener {
        void onAddOrUpdateNewsDBUseCaseSuccess();

        void onError(String message);
    }

    public void register(Listener listener) {
        addListener(listener);
    }

    public void unregister(Listener listener) {
        removeListener(listener);
    }
}
