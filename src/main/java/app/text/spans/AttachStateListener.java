/*
 * Clears the watcher's editor when the view detaches, so renders and results stop posting to it.
 * Attaching again does not restore the editor.
 */
package app.text.spans;

import android.view.View;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final SpanTextWatcher.DebouncedWatcher owner;

    public AttachStateListener(SpanTextWatcher.DebouncedWatcher owner) {
        this.owner = owner;
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        owner.editor = null;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }
}
