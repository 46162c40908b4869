package app.collections;

import android.view.View;

import app.store.BaseStoreView;
import app.store.StoreView;

import java.util.Collections;

/**
 * The kinds of ActionClickListener that nothing in the app constructs, kept verbatim: 3 works a
 * Material text field's internal end-icon delegate (not public), and the store kind needs the
 * store view that no file holds. Out of the build.
 */
final class ActionClickListenerKinds {
    final int type;
    final Object target;

    ActionClickListenerKinds(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public void onClick(View v) {
        switch (this.type) {
            case 3:
                com.google.android.material.textfield.i_2 textFieldDelegate = ((com.google.android.material.textfield.i_2) this.target);
                textFieldDelegate.u();
                return;
            // Any type other than 0 to 5.
            default:
                for (BaseStoreView.StoreListener storeListener : Collections.unmodifiableSet(((StoreView) this.target).listeners)) {
                    storeListener.onActionClicked();
                }

        }
    }
}
