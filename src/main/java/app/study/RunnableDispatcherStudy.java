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
/**
 * Kind 0 of RunnableDispatcher (R8-merged into it), an app kind that waits here verbatim until
 * app.study.StudyView is in the build; move it back then. This file stays out of the build.
 */
public final class RunnableDispatcherStudy implements Runnable {

    public final int kind;
    public final Object target;
    public final int value;

    public RunnableDispatcherStudy(Object target, int value, int kind) {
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
                // value is 1-based. For example, 3 jumps without animation to page index 2.
                pager.setCurrentItem(position - 1, false);
                // Fades the pager back in. Clearing the listener stops an earlier animator
                // listener from firing at the end of this fade.
                pager.animate().alpha(1.0F).setListener(null);
                studyView.setAutoplay(false);
                return;
        }
    }
}
