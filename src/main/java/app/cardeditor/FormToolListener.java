/*
 * Turns a click into one formatting call on the card edit form, picked by the kind set at
 * construction. Each case delegates to the presenter, and the listener keeps no state beyond its
 * two final fields, so one instance can serve a button for its whole life.
 */
package app.cardeditor;

import android.view.View;

/**
 * Kind 0 wraps the focused text in ">!" and "!<", kind 1 surrounds it with "==", and every other
 * kind surrounds it with "*".
 */
public final class FormToolListener implements android.view.View.OnClickListener {

    public final int kind;
    public final CardEditForm presenter;

    public FormToolListener(final CardEditForm presenter, final int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                final CardEditForm presenter = this.presenter;
                // wrapFocused takes separate opening and closing markers, while the other cases
                // pass surroundFocused one marker for both sides.
                presenter.wrapFocused(">!", "!<");
                break;
            }
            case 1: {
                final CardEditForm presenter2 = this.presenter;
                presenter2.surroundFocused("==");
                break;
            }
            default: {
                final CardEditForm presenter3 = this.presenter;
                presenter3.surroundFocused("*");
            }
        }
    }
}
