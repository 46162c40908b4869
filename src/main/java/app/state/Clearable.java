package app.state;

/** A screen that can drop what is pending on it, as a back press does. */
public interface Clearable {
    void clearPending();
}
