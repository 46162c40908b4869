/*
 * Base for editor presenters whose listeners are told when a card's checked state changes or when
 * text is selected.
 */
package app.cardeditor;

import mvc.ListenerSetBase;

import com.zalvefen.android.databases.models.Card;

public abstract class EditorPresenter extends ListenerSetBase<EditorPresenter.EditorListener> {

    public static interface EditorListener {

        public void onItemChecked(final Card card, final boolean checked);

        public void onTextSelected(final String text);
    }
}
