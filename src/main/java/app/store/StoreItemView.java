package app.store;

import account.AccountState;

import com.zalvefen.android.databases.models.MarketItem;

/** The store item screen's view as the billing answers bind it: the item, the account, owned or not. */
public interface StoreItemView {
    void bind(MarketItem item, AccountState account, boolean owned);
}
