package app.study;

import androidx.viewpager2.widget.ViewPager2;

import com.zalvefen.android.utils.migrations.CommandMigrator;

import events.ActionEventHandler;

import java.util.Collections;
import java.util.Iterator;

/**
 * kind 0 expects a StudyView target, and any other kind expects a CommandMigrator. A mismatch
 * throws ClassCastException.
 */
public final class RunnableDispatcher implements Runnable {

    public final int kind;
    public final Object target;
    public final int value;

    public RunnableDispatcher(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                Iterator iterator = Collections.unmodifiableSet(((CommandMigrator) this.target).listeners).iterator();
                while (iterator.hasNext()) {
                    CommandMigrator.ProgressListener listener = (CommandMigrator.ProgressListener) iterator.next();
                    listener.onProgress(this.value);
                }
                return;
            case 0:
                throw new IllegalArgumentException("kind " + this.kind + " is in RunnableDispatcherStudy");
        }
    }
}
