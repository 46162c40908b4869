package app.reveal2;

import app.reveal.CircularReveal;

import android.graphics.drawable.Drawable;

import com.google.android.material.card.MaterialCardView;

/**
 * Card view that carries the CircularReveal contract; the cache build and destroy methods are
 * final, so subclasses cannot replace them.
 */
public class CircularRevealCardView extends MaterialCardView implements CircularReveal {


  protected CircularRevealCardView() {
    super(null, null);
  }

  @Override
  public CircularReveal.RevealInfo getRevealInfo() {
    throw null;
  }

  @Override
  public void setRevealInfo(CircularReveal.RevealInfo revealInfo) {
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
  public final void buildRevealCache() {
       throw null;
  }

  @Override
  public final void destroyRevealCache() {
       throw null;
  }
}
