package app.study;

import app.view.WindowController;

import logging.Logger2;

import java.util.function.Consumer;

/**
 * Takes a Boolean fullscreen request. true hides the system bars and false shows them. The
 * presenter gets the opposite of the incoming value.
 */
public final class FullscreenObserver implements Consumer {
    public final DeckFragment fragment;
    public final WindowController windowController;

    public FullscreenObserver(DeckFragment fragment, WindowController windowController) {
        this.fragment = fragment;
        this.windowController = windowController;
    }

    @Override
    public void accept(Object obj) {

        Object[] objArr;
        final DeckFragment deckFragment = this.fragment;
        // The value must be a non-null Boolean; null fails on unboxing.
        final boolean booleanValue = (Boolean) obj;


        // 7: status bars, navigation bars and caption bar
        if (booleanValue) {
            objArr = new Object[0];
            Logger2.printer.printf("set fullscreen", objArr);
            windowController.controller.hide(7);


            StudyView studyView = deckFragment.studyView;
            studyView.presenter.setFullscreen(false);
        }

        else {
            objArr = new Object[0];
            Logger2.printer.printf("hide fullscreen", objArr);
            // Shows the same bar set that the true branch hides.
            windowController.controller.show(7);

            StudyView studyView = deckFragment.studyView;
            studyView.presenter.setFullscreen(true);
        }
    }
}
