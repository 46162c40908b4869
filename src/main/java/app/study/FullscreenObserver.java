/*
 * Switches fullscreen on a Boolean: true hides the system bars through the window insets
 * controller and hides the presenter's toolbar, and false shows both again. InsetsListener creates
 * it with the controller it was given.
 */
package app.study;

import androidx.core.view.WindowInsetsControllerCompat;

import timber.log.Timber;

import java.util.function.Consumer;

public final class FullscreenObserver implements Consumer {
    public final DeckFragment fragment;
    public final WindowInsetsControllerCompat windowController;

    public FullscreenObserver(DeckFragment fragment, WindowInsetsControllerCompat windowController) {
        this.fragment = fragment;
        this.windowController = windowController;
    }

    @Override
    public void accept(Object obj) {

        Object[] objArr;
        final DeckFragment deckFragment = this.fragment;
        // Unboxing throws NullPointerException if a null value is passed.
        final boolean booleanValue = (Boolean) obj;


        // 7: status bars, navigation bars and caption bar
        if (booleanValue) {
            objArr = new Object[0];
            Timber.d("set fullscreen", objArr);
            windowController.hide(7);


            StudyView studyView = deckFragment.studyView;
            studyView.presenter.setToolbarVisible(false);
        }

        else {
            objArr = new Object[0];
            Timber.d("hide fullscreen", objArr);
            windowController.show(7);

            StudyView studyView = deckFragment.studyView;
            studyView.presenter.setToolbarVisible(true);
        }
    }
}
