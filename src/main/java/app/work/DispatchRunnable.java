/*
 * Performs one of three actions, picked by kind when the object is built. Kind 9 notifies every
 * listener of a deck-completion presenter, kind 5 notifies every listener of a rename presenter,
 * and kind 2 asks the input method manager to show the soft keyboard for a view. target must have
 * the type its kind expects, or run throws ClassCastException.
 */
package app.work;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

// Runs the action selected by kind on the target object.
public final class DispatchRunnable implements Runnable {
    /**
     * Must be a presenter for kinds 9 and 5 and a View for kind 2.
     */
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int n;
        switch (this.kind) {
            case 9: {
                // Walks the listeners through a read-only view, so the loop itself cannot change
                // the set; each listener gets showCompleted once per run.
                Iterator iterator = Collections.unmodifiableSet((Set) ((app.norsaren.DeckCompletionPresenter) this.target).listeners).iterator();
                while (iterator.hasNext()) {
                    ((app.norsaren.DeckCompletionPresenter.View2) iterator.next()).showCompleted();
                }
                break;
            }
            case 5: {
                // Same pattern as kind 9, but each listener of the rename presenter gets
                // onRenamed.
                Iterator iterator = Collections.unmodifiableSet((Set) ((com.zalvefen.android.utils.collection.RenameCollectionPresenter) this.target).listeners).iterator();
                while (iterator.hasNext()) {
                    ((com.zalvefen.android.utils.collection.RenameCollectionPresenter.RenameCollectionView) iterator.next()).onRenamed();
                }
                break;
            }
            case 2: {
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                break;
            }
            default:
                // Any kind other than 9, 5 or 2 ends here; for example, kind 3 throws with a
                // message that contains 3.
                throw new IllegalArgumentException("kind " + this.kind + " is in DispatchRunnableLibrary");
        }
    }
}
