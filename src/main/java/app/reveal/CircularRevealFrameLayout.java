package app.reveal;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

/** Placeholder layout: every member throws. */
public class CircularRevealFrameLayout extends FrameLayout implements CircularReveal {
    @Override
    public final void onRevealStart() {
        throw null;
    }

    @Override
    public final void onRevealEnd() {
        throw null;
    }

    @Override
    public void setRevealInfo(RevealInfo info) {
        throw null;
    }

    @Override
    public RevealInfo getRevealInfo() {
        throw null;
    }

    @Override
    public void setCircularRevealScrimColor(int scrimColor) {
        throw null;
    }

    @Override
    public int getCircularRevealScrimColor() {
        throw null;
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        throw null;
    }

    public Drawable getCircularRevealOverlayDrawable() {
        throw null;
    }

    /**
     * Passes a null context to FrameLayout. The constructor is protected, so only subclasses
     * create instances.
     */
    protected CircularRevealFrameLayout() {
        super(null);
    }
}
