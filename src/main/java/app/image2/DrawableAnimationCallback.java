/*
 * Bridges Animatable2 events to two optional a_2<Unit> callbacks: a start event invokes onStart,
 * an end event invokes onEnd, and a null callback makes that event a no-op. The drawable argument
 * is ignored, and Animatable2 needs API 23 or later.
 */
package app.image2;

import Z6.a_2;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import kotlin.Unit;

public final class DrawableAnimationCallback extends Animatable2.AnimationCallback {

    public final a_2<Unit> onStart;
    public final a_2<Unit> onEnd;

    public DrawableAnimationCallback(final a_2<Unit> onStart, final a_2<Unit> onEnd) {
        this.onStart = onStart;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationEnd(final Drawable drawable) {
        if (onEnd != null) {
            onEnd.invoke();
        }
    }

    @Override
    public void onAnimationStart(final Drawable drawable) {
        if (onStart != null) {
            onStart.invoke();
        }
    }

}
