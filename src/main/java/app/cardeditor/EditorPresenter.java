package app.cardeditor;

import app.mvp.BasePresenter;

import com.zalvefen.android.databases.models.Card;

/**
 * Presenter whose listeners hear when a card is checked or unchecked and when text is selected.
 */
public abstract class EditorPresenter extends BasePresenter<EditorPresenter.EditorListener> {

    public static interface EditorListener {

        public void onItemChecked(final Card card, final boolean checked);

        public void onTextSelected(final String text);
    }
}
