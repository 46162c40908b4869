package app.store;

/**
 * What the store item screen's buttons ask of the screen.
 */
public final class StoreContract {

    private StoreContract() {
    }

    public interface Callback {
        void purchase();

        void installProduct();

        void openProduct();

        void deleteProduct();

        /** The item's deck file could not be found or imported. */
        void showNotFound();
    }
}
