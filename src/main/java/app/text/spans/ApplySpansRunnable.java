/*
 * Runs on the editor's thread to copy one finished render onto the live text. It skips the render
 * when a newer edit has bumped the watcher's version or when the editor has detached.
 */
package app.text.spans;

import app.text.spans.SpanTextWatcher.DebouncedWatcher;
import app.text.spans.SpanTextWatcher.DebouncedWatcher.RenderRunnable.RenderTask;

import com.zalvefen.android.screens.card.edit.Editor;

public final class ApplySpansRunnable implements Runnable {
    public final RenderTask owner;
    public final SpanApplier spanResult;

    public ApplySpansRunnable(RenderTask owner, SpanApplier spanResult) {
        this.owner = owner;
        this.spanResult = spanResult;
    }

    @Override
    public final void run() {
        RenderTask task = this.owner;
        DebouncedWatcher watcher = task.runnable.watcher;
        // Only apply the result of the latest edit.
        if (task.runnable.capturedVersion == watcher.version) {
            Editor view = watcher.editor;
            if (view != null) {
                // Set while the spans change, so afterTextChanged returns early instead of queuing
                // another render.
                watcher.suppressed = true;
                try {
                    this.spanResult.applySpans(view.getText());
                } finally {
                    // Reset in finally, so a throwing applySpans cannot leave the watcher muted.
                    task.runnable.watcher.suppressed = false;
                }
            }
        }
    }
}
