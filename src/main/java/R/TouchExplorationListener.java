/*
 * Updates whether a dropdown's end icon is important for accessibility when touch exploration is
 * switched on or off. The listener wraps a holder whose delegate must be a
 * DropdownMenuEndIconDelegate. Equality and hashing go entirely through the holder, so two
 * listeners built around the same holder count as equal.
 */
package R;

import holders.StateHolder;

import app.view.ContentReceiverCompat;
import views.ViewMetadata;

import helpers.CoroutinesRoom;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.DropdownMenuEndIconDelegate;

import java.util.WeakHashMap;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final StateHolder holder;

    public TouchExplorationListener(StateHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TouchExplorationListener) {
            return this.holder.equals(((TouchExplorationListener) obj).holder);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.holder.hashCode();
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // The cast throws ClassCastException if the holder's delegate is any other type.
        DropdownMenuEndIconDelegate endIconDelegate = (DropdownMenuEndIconDelegate) this.holder.delegate;
        AutoCompleteTextView autoCompleteTextView = endIconDelegate.autoCompleteTextView;
        // Nothing changes when the delegate has no text view yet, or when CoroutinesRoom.isLaidOut
        // reports true for it.
        if (autoCompleteTextView == null || CoroutinesRoom.isLaidOut(autoCompleteTextView)) {
            return;
        }
        // Uses the View important-for-accessibility modes: touch exploration on gives 2 (not
        // important), off gives 1 (important).
        int importance = enabled ? 2 : 1;
        WeakHashMap<View, ViewMetadata> weakHashMap = ContentReceiverCompat.metadataMap;
        endIconDelegate.endIconView.setImportantForAccessibility(importance);
    }
}
