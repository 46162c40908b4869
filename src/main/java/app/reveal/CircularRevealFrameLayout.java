/*
 * Declares a FrameLayout that meets the CircularRevealWidget contract, so it can be passed
 * wherever a reveal widget is expected; each method body executes throw null, which the JVM turns
 * into a NullPointerException as soon as the method is called.
 */
package app.reveal;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import com.google.android.material.circularreveal.CircularRevealWidget;

/** Placeholder layout: every member throws. */
public class CircularRevealFrameLayout extends FrameLayout implements CircularRevealWidget {
    @Override
    public final void buildCircularRevealCache() {
        throw null;
    }

    @Override
    public final void destroyCircularRevealCache() {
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
     * Protected, so only subclasses and classes in this package can construct it; the FrameLayout
     * is given a null Context.
     */
    protected CircularRevealFrameLayout() {
        super(null);
    }

    @Override
    public void actualDraw(android.graphics.Canvas canvas) {
        throw null;
    }

    @Override
    public boolean actualIsOpaque() {
        throw null;
    }
}
