/*
 * Click handler for the card edit form. Kind 0 wraps the focused text in sub tags, kind 1 moves
 * the back editor's cursor to the start, and any other kind wraps the focused text in u tags.
 */
package app.cardeditor;

import android.view.View;

public final class FormTapListener implements View.OnClickListener {

    public final int kind;
    public final CardEditForm presenter;

    public FormTapListener(final CardEditForm presenter, final int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                final CardEditForm presenter = this.presenter;
                presenter.wrapFocused("<sub>", "</sub>");
                break;
            }
            case 1: {
                // Offset 0 puts the cursor before the first character.
                this.presenter.backEditor.setSelection(0);
                break;
            }
            default: {
                final CardEditForm presenter2 = this.presenter;
                presenter2.wrapFocused("<u>", "</u>");
            }
        }
    }
}
