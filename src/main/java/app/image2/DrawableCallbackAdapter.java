/*
 * Does the same forwarding for S0.c_2: a runs onStart and b runs onEnd, skipping null ones and
 * ignoring the drawable. Unlike DrawableAnimationCallback, the constructor takes onEnd first and
 * onStart second.
 */
package app.image2;

import Z6.a_2;

import android.graphics.drawable.Drawable;

import kotlin.Unit;

public final class DrawableCallbackAdapter extends S0.c_2 {

    public final a_2<Unit> onEnd;
    public final a_2<Unit> onStart;

    public DrawableCallbackAdapter(final a_2<Unit> onEnd, final a_2<Unit> onStart) {
        this.onEnd = onEnd;
        this.onStart = onStart;
    }

    @Override
    public void a(final Drawable drawable) {
        if (onStart != null) {
            onStart.invoke();
        }
    }

    @Override
    public void b(final Drawable drawable) {
        if(onEnd != null) {
            onEnd.invoke();
        }
    }

}
