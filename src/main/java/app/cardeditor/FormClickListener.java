/*
 * Click handler for the card edit form. Kind 0 tells each listener that the form's card is
 * checked, kind 1 wraps the focused text in sup tags, and any other kind moves the back editor's
 * cursor to the end of its text.
 */
package app.cardeditor;

import android.view.View;

import com.zalvefen.android.screens.card.edit.Editor;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class FormClickListener implements android.view.View.OnClickListener {

    public final int kind;
    public final CardEditForm presenter;

    public FormClickListener(final CardEditForm presenter, final int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                final CardEditForm presenter;
                // Nothing is sent when the form has no model, and the unmodifiable view keeps the
                // loop from removing listeners.
                if ((presenter = this.presenter).model != null) {
                    final Iterator iterator = Collections.unmodifiableSet((Set<?>)(presenter.listeners)).iterator();
                    while (iterator.hasNext()) {
                        ((EditorPresenter.EditorListener)iterator.next()).onItemChecked(presenter.model, true);
                    }
                    break;
                }
                break;
            }
            case 1: {
                this.presenter.wrapFocused("<sup>", "</sup>");
                break;
            }
            default: {
                final Editor backEditor = this.presenter.backEditor;
                // The text length is the offset just past the last character; for example, 12 for
                // a text of 12 characters.
                backEditor.setSelection(backEditor.getText().length());
            }
        }
    }
}
