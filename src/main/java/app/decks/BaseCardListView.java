/*
 * Abstract base for deck list views: a listener set typed to CardListListener, whose subclasses
 * fire these callbacks to each registered listener when the user opens, selects, searches, shares,
 * copies, renames, hides or deletes a deck, or dismisses a dialog.
 */
package app.decks;

import com.zalvefen.android.databases.models.ModuleEntity;

import mvc.ListenerSetBase;

public abstract class BaseCardListView extends ListenerSetBase<BaseCardListView.CardListListener> {

    public interface CardListListener {
        void onDeckClicked(ModuleEntity module);
        void onDeckSelected(ModuleEntity module);
        void onSearchTextChanged(String query);
        void openDeckSearch();
        void confirmDeleteDeck(ModuleEntity module);
        void toggleDeckVisibility(ModuleEntity module);
        void showRenameDialog(ModuleEntity module);
        void onShareModule(ModuleEntity module, String mode);
        void copyDeck(ModuleEntity module);
        void onDialogDismissed();
        /** The deck's page of cards and annotations. */
        void openCards(ModuleEntity module);
    }
}
