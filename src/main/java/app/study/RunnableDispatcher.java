/*
 * A Runnable whose behaviour is picked by kind. Kind 0 moves a StudyView's pager and restores its
 * look. Any other kind reports value as progress to every listener of a CommandMigrator. The
 * target must match the kind, since run casts it unchecked.
 */
package app.study;

import androidx.viewpager2.widget.ViewPager2;

import com.zalvefen.android.utils.migrations.CommandMigrator;

import events.ActionEventHandler;

import java.util.Collections;
import java.util.Iterator;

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
            case 0:
                int position = this.value;
                StudyView studyView = (StudyView)this.target;
                ViewPager2 pager = studyView.pager;
                // value is one-based here: a value of 3 selects pager item 2, with no scroll
                // animation. The pager is then faded back to full opacity and autoplay is turned
                // off.
                pager.setCurrentItem(position - 1, false);
                pager.animate().alpha(1.0F).setListener(null);
                studyView.setAutoplay(false);
                return;
            default:
                Iterator iterator = Collections.unmodifiableSet(((CommandMigrator) this.target).listeners).iterator();
                while (iterator.hasNext()) {
                    CommandMigrator.ProgressListener listener = (CommandMigrator.ProgressListener) iterator.next();
                    listener.onProgress(this.value);
                }
                return;
        }
    }
}
