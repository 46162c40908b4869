package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** An AnimatorListener that forwards animation start and end to a CircularReveal. */
public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final CircularReveal widget;

    /**
     * Holds the widget whose start and end hooks this listener calls; the listener keeps no other
     * state.
     */
    public RevealAnimatorListener(CircularReveal widget) {
        this.widget = widget;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        widget.onRevealStart();
        throw null;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        widget.onRevealEnd();
        throw null;
    }
}
