/*
 * Declares a MaterialCardView that implements CircularRevealWidget. Every method body here is
 * throw null, which throws a NullPointerException, so no reveal info, overlay drawable or scrim
 * color is ever stored, returned or drawn.
 */
package app.reveal2;

import com.google.android.material.circularreveal.CircularRevealWidget;

import android.graphics.drawable.Drawable;

import com.google.android.material.card.MaterialCardView;

/**
 * Card view that carries the CircularRevealWidget contract; the cache build and destroy methods are
 * final, so subclasses cannot replace them.
 */
public class CircularRevealCardView extends MaterialCardView implements CircularRevealWidget {


  /**
   * Protected, so only subclasses or code in app.reveal2 can construct it. It passes null for both
   * the context and the attribute set to the card view constructor.
   */
  protected CircularRevealCardView() {
    super(null, null);
  }

  @Override
  public CircularRevealWidget.RevealInfo getRevealInfo() {
    throw null;
  }

  @Override
  public void setRevealInfo(CircularRevealWidget.RevealInfo revealInfo) {
    throw null;
  }

  public Drawable getCircularRevealOverlayDrawable() {
    throw null;
  }

  @Override
  public void setCircularRevealOverlayDrawable(Drawable drawable) {

    throw null;
  }

  @Override
  public int getCircularRevealScrimColor() {
    throw null;
  }

  @Override
  public void setCircularRevealScrimColor(int color) {

    throw null;
  }

  @Override
  public final void buildCircularRevealCache() {
       throw null;
  }

  @Override
  public final void destroyCircularRevealCache() {
       throw null;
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
