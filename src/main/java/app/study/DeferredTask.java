package app.study;


/**
 * One Runnable type with two behaviours chosen by kind: 0 shows a speech error (the other kind was a
 * library branch and is gone). target must match the kind, or the cast throws.
 */
public final class DeferredTask implements Runnable {

    public final int kind;
    public final Object target;
    public final int value;

    public DeferredTask(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SpeechProgressListener listener = (SpeechProgressListener) this.target;
                // For example, value 3 gives "Error. Try Again. Code 3".
                String message = "Error. Try Again. Code " + this.value;
                listener.owner.showError(message, "err");
                return;
            default:
                // The library branch stands in DeferredTaskRelease, out of the build.
                throw new UnsupportedOperationException("DeferredTask kind " + this.kind);
        }
    }
}
