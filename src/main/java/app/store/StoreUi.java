/*
 * The constructor inflates store_item_view, looks up each view once and wires every button to fan
 * out to all registered callbacks. bind sets the text and decides button visibility from price and
 * ownership, then re-enables all four buttons. setActionsEnabled changes only enabled state, and
 * setLoading only the progress bar. The listener set is backed by ConcurrentHashMap, so a callback
 * may register or unregister while a click is iterating without a ConcurrentModificationException.
 */
package app.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import account.AccountState;

import app.editor.EditorPresenter;

import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.MarketItem;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The store item screen: one market item with buy, install, open and delete buttons. Buy is
 * offered only for a paid item that is not owned; install, open and delete only for a free or
 * owned one.
 */
public final class StoreUi implements StoreItemView {

    public final View rootView;
    public final EditorPresenter header;
    public final StatusView statusView;
    /**
     * Adding the same callback twice keeps one entry. Iteration order is not defined, so callbacks
     * must not rely on firing order.
     */
    public final Set<StoreContract.Callback> listeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final TextView titleView;
    private final TextView descView;
    private final TextView priceView;
    private final ProgressBar progress;
    private final Button buyButton;
    private final Button installButton;
    private final Button openButton;
    private final Button deleteButton;

    public StoreUi(LayoutInflater inflater, ViewGroup container, EditorPresenter header) {
        // attachToRoot is false, so the caller is the one that puts rootView into its container.
        this.rootView = inflater.inflate(R.layout.store_item_view, container, false);
        this.header = header;
        this.statusView = new StatusView(rootView.findViewById(R.id.store_status));
        this.titleView = rootView.findViewById(R.id.store_title);
        this.descView = rootView.findViewById(R.id.store_desc);
        this.priceView = rootView.findViewById(R.id.store_price);
        this.progress = rootView.findViewById(R.id.store_progress);
        this.buyButton = rootView.findViewById(R.id.store_buy);
        this.installButton = rootView.findViewById(R.id.store_install);
        this.openButton = rootView.findViewById(R.id.store_open);
        this.deleteButton = rootView.findViewById(R.id.store_delete);
        // Each button calls its method on every registered callback. With none registered, a click
        // does nothing.
        buyButton.setOnClickListener(v -> {
            for (StoreContract.Callback listener : listeners) listener.purchase();
        });
        installButton.setOnClickListener(v -> {
            for (StoreContract.Callback listener : listeners) listener.installProduct();
        });
        openButton.setOnClickListener(v -> {
            for (StoreContract.Callback listener : listeners) listener.openProduct();
        });
        deleteButton.setOnClickListener(v -> {
            for (StoreContract.Callback listener : listeners) listener.deleteProduct();
        });
    }

    public void registerListener(StoreContract.Callback listener) {
        listeners.add(listener);
    }

    public void unregisterListener(StoreContract.Callback listener) {
        listeners.remove(listener);
    }

    /**
     * Shows the item. account is the signed-in account the screen was opened for; what the buttons
     * offer depends only on the price and whether the item is owned.
     */
    @Override
    public void bind(MarketItem item, AccountState account, boolean owned) {
        // Only a price of exactly 0 counts as free. Example: price 0 shows "Free" with buy hidden.
        // Price 3 and not owned shows "$3" with only buy visible. Price 3 and owned shows "Owned"
        // with install, open and delete visible.
        boolean free = item.getPrice() == 0;
        titleView.setText(item.getTitle());
        descView.setText(item.getDesc());
        // A free item reads "Free" even when owned, because free is tested first.
        priceView.setText(free ? "Free" : owned ? "Owned" : "$" + item.getPrice());
        buyButton.setVisibility(free || owned ? View.GONE : View.VISIBLE);
        // One value drives all three buttons, so they are always shown or hidden together,
        // opposite to buy.
        int usable = free || owned ? View.VISIBLE : View.GONE;
        installButton.setVisibility(usable);
        openButton.setVisibility(usable);
        deleteButton.setVisibility(usable);
        // Binding re-enables every button, undoing an earlier setActionsEnabled(false).
        setActionsEnabled(true);
    }

    /**
     * Visibility set by bind is left as it is. A hidden button stays hidden whatever this
     * receives.
     */
    public void setActionsEnabled(boolean enabled) {
        buyButton.setEnabled(enabled);
        installButton.setEnabled(enabled);
        openButton.setEnabled(enabled);
        deleteButton.setEnabled(enabled);
    }

    /**
     * Loading only toggles the progress bar. The buttons keep their enabled state, so callers that
     * want to block clicks must also call setActionsEnabled.
     */
    public void setLoading(boolean loading) {
        setProgressVisible(loading);
    }

    public void setProgressVisible(boolean visible) {
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The status line under the item. */
    public static final class StatusView {
        public final TextView view;

        /**
         * Wraps the store_status TextView found by the StoreUi constructor.
         */
        public StatusView(TextView view) {
            this.view = view;
        }

        public void setVisible(boolean visible) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
