/*
 * Routes a view click to one of several actions chosen by an integer kind, casting target and
 * payload to the types that kind expects. Kind 0 confirms a TextInputDialog's input, kinds 1 and 2
 * throw UnsupportedOperationException, kind 3 reports a deck click to a DeckCardAdapter's
 * listener, and every other value shares a market item through a MarketAdapter's listener.
 */
package app.dictionary;

import app.decks.DeckCardAdapter;
import app.market.MarketAdapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.MarketItem;
import com.zalvefen.android.databases.models.ModuleEntity;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Selects the branch in onClick; target and payload must have the types that branch casts to,
     * or a ClassCastException follows.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                var ui = (TextInputDialog) target;
                String text = (String)payload;

                // Empty text is rejected only when the args-allow-empty argument is not set; the
                // field then shows an error and keeps focus, and the dialog stays open because
                // nothing dismisses it.
                if (ui.inputField.getText().toString().isEmpty() &&
                        !ui.requireArguments().getBoolean("args-allow-empty")) {

                    ui.inputField.setError(ui.getString(2131951711));
                    ui.inputField.requestFocus();
                    return;
                }

                // The state-loss variant lets dismissal go ahead even after the fragment's state
                // was saved. The listener then gets the payload string, the typed text and the
                // args-req-code argument.
                ui.dismissAllowingStateLoss();
                ui.mListener.onInputConfirmed(text, ui.inputField.getText().toString(),
                        ui.requireArguments().getString("args-req-code"));
                break;
            case 1:
            case 2:
                throw new UnsupportedOperationException("kind " + kind + " is in ClickHandlerKinds.java");
            case 3:
                // Kind 3 expects a DeckCardAdapter target whose listener is a DeckCardListener,
                // and a ModuleEntity payload.
                var x = (DeckCardAdapter)target;
                var listener_ = (DeckCardAdapter.DeckCardListener) x.listener;
                ModuleEntity y = (ModuleEntity) payload;
                listener_.onDeckClick(y);
                break;

            // Reached for any kind other than 0 to 3, so target must be a MarketAdapter and
            // payload a MarketItem.
            default:
                var adapter = (MarketAdapter)target;
                var listener1 = (MarketAdapter.MarketActionListener) adapter.listener;
                var marketItem = (MarketItem)payload;
                listener1.onItemShare(marketItem);
                break;
        }
    }
}
