package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;
import com.google.android.material.circularreveal.CircularRevealWidget;

/** Generates an Animator which fires the circular reveal for a CircularReveal widget. */
public final class CircularRevealAnimator {

    /** Generates an Animator which fires the circular reveal for a CircularReveal widget. */
    public static AnimatorSet createRevealAnimator(
            CircularRevealWidget reveal, float centerX, float centerY, float revealRadius) {
        // Animate the reveal info
        Animator dataAnimator =
                ObjectAnimator.ofObject(
                        reveal,
                        CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL,
                        CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
                        new CircularRevealWidget.RevealInfo(centerX, centerY, revealRadius));

        // Control the actual reveal
        CircularRevealWidget.RevealInfo currInfo = reveal.getRevealInfo();
        // The framework reveal needs a start radius, which only the current RevealInfo supplies.
        if (currInfo == null) {
            throw new IllegalStateException(
                    "Caller must set a non-null RevealInfo before calling this.");
        }
        // The reveal argument must also be a View, or the cast throws. Centre coordinates are
        // truncated for this call, e.g. 10.7 becomes 10, while the data animator keeps the float
        // values.
        Animator revealAnimator =
                ViewAnimationUtils.createCircularReveal(
                        (View) reveal,
                        (int) centerX,
                        (int) centerY,
                        currInfo.radius,
                        revealRadius);

        // Both animators start together, so the stored RevealInfo and the clipped view change in
        // the same run.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(dataAnimator, revealAnimator);
        return set;
    }
}
