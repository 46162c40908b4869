/*
 * On every insets dispatch, replaces the fragment's fullscreenObserver with a new one bound to the
 * same controller. The insets are then handled as the view normally would.
 */
package app.study;

import androidx.core.view.WindowInsetsControllerCompat;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final DeckFragment fragment;
    public final WindowInsetsControllerCompat windowController;

    public InsetsListener(DeckFragment fragment, WindowInsetsControllerCompat windowController) {
        this.fragment = fragment;
        this.windowController = windowController;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        final DeckFragment fragment = this.fragment;

        fragment.fullscreenObserver = new FullscreenObserver(fragment, windowController);
        // Delegating to the view's own handler keeps its default inset behaviour unchanged.
        return view.onApplyWindowInsets(windowInsets);
    }
}
