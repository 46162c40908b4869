package app.dictionary;

import app.auth.ActionCallback;
import app.cardeditor.CardEditorFragment;
import app.home.CardListAdapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.zalvefen.android.databases.models.Card;

/**
 * ClickHandler's kinds 1 and 2, which no file constructs, kept verbatim: the card editor's
 * navigator.open (AppNavigator has no open(String)) and the card list adapter's row menu
 * (app.home.CardListAdapter and app.auth.ActionCallback stand in no file). Out of the build.
 */
final class ClickHandlerKinds {
    final int kind;
    final Object target;
    final Object payload;

    ClickHandlerKinds(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public void onClick(View v) {
        switch (kind) {
            case 1:
                var ui1 = (CardEditorFragment) target;
                String messageType = (String) payload;
                ui1.navigator.open(messageType);

                break;
            case 2:
                var ui2 = (CardListAdapter) target;
                var listener = ui2.listener;
                Context context = v.getContext();
                PopupMenu popupMenu = new PopupMenu(context, v);
                popupMenu.inflate(2131689488);
                Card card = (Card) payload;
                // Menu item clicks go to ActionCallback kind 3 along with this card.
                popupMenu.setOnMenuItemClickListener(new ActionCallback(3, listener, card));

                // Show the popup at its anchor view
                popupMenu.show();

                break;
        }
    }
}
