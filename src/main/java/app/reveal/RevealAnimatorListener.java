/*
 * Ties a reveal widget's drawing cache to the span of an animation: added as a listener to an
 * Animator, such as the set CircularRevealAnimator builds, it builds the cache on start and
 * destroys it on end.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import com.google.android.material.circularreveal.CircularRevealWidget;

/** An AnimatorListener that forwards animation start and end to a CircularRevealWidget. */
public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget widget;

    public RevealAnimatorListener(CircularRevealWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        widget.buildCircularRevealCache();
    }

    /**
     * Animator also calls onAnimationEnd after a cancel, so a cancelled reveal still releases the
     * cache.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        widget.destroyCircularRevealCache();
    }
}
