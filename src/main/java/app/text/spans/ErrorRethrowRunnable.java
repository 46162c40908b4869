/*
 * Rethrows a stored throwable, wrapped in a RuntimeException, on whichever thread runs it.
 */
package app.text.spans;

public final class ErrorRethrowRunnable implements Runnable {
    public final Throwable error;

    public ErrorRethrowRunnable(Throwable error) {
        this.error = error;
    }

    @Override
    public final void run() {
        throw new RuntimeException(this.error);
    }
}
