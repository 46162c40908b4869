/*
 * Starts a background render on every text change and keeps only the newest one. afterTextChanged
 * bumps version, cancels the previous future, snapshots the text and submits a RenderRunnable to
 * the executor. The render result is posted to the editor and applied only if its captured version
 * still equals version. A throw during rendering is posted to the editor and rethrown there.
 */
package app.text.spans;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.View;

import com.zalvefen.android.screens.card.edit.Editor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public abstract class SpanTextWatcher implements TextWatcher {
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public static final class DebouncedWatcher extends SpanTextWatcher {
        /**
         * Raised on each handled edit and compared with a run's capturedVersion to drop stale
         * results.
         */
        public int version;
        public Future<?> pending;
        /**
         * True while ApplySpansRunnable writes spans, so those writes do not start a new render.
         */
        public boolean suppressed;
        public final SpanTextRenderer renderer;
        public final ExecutorService executor;
        /**
         * Set to null by AttachStateListener on detach; every code path that posts to it checks
         * for null first.
         */
        public Editor editor;

        public DebouncedWatcher(SpanTextRenderer renderer, ExecutorService executor, Editor editor) {
            this.renderer = renderer;
            this.executor = executor;
            this.editor = editor;
            editor.addOnAttachStateChangeListener(new AttachStateListener(this));
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            if (suppressed) return;
            final int capturedVersion = ++version;

            if (pending != null) {
                // cancel(true) may interrupt a running render. A render that still finishes is
                // filtered out later by the version check.
                pending.cancel(true);
            }

            // Rendering works on this copy because the live Editable keeps changing on the
            // editor's thread.
            final SpannableStringBuilder inputCopy = new SpannableStringBuilder(editable);

            pending = this.executor.submit(new RenderRunnable(this, inputCopy, capturedVersion));
        }

        // Renders a snapshot of the text; errors are rethrown on the editor's thread.
        public static final class RenderRunnable implements Runnable {
            public final DebouncedWatcher watcher;
            public final SpannableStringBuilder inputCopy;
            public final int capturedVersion;

            public RenderRunnable(DebouncedWatcher watcher, SpannableStringBuilder inputCopy, int capturedVersion) {
                this.watcher = watcher;
                this.inputCopy = inputCopy;
                this.capturedVersion = capturedVersion;
            }

            @Override
            public final void run() {
                DebouncedWatcher owner = this.watcher;
                try {
                    owner.renderer.render(inputCopy, new RenderTask(this));
                } catch (Throwable error) {
                    View view = owner.editor;
                    if (view != null) {
                        view.post(new ErrorRethrowRunnable(error));
                    }
                }
            }

            // Ties a render result to the run that produced it.
            public static final class RenderTask {
                public final RenderRunnable runnable;

                public RenderTask(RenderRunnable runnable) {
                    this.runnable = runnable;
                }
            }
        }
    }
}
