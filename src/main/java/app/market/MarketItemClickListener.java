/*
 * Card tap handler for one bound item. If the item's product id is in purchasedIds when the tap
 * happens, or the item was free at bind time, the adapter's listener gets onItemSelected.
 * Otherwise actionButton.callOnClick runs the action button's listener, as if that button had been
 * tapped.
 */
package app.market;

import android.view.View;

import com.zalvefen.android.databases.models.MarketItem;


public final class MarketItemClickListener implements View.OnClickListener {
    public final MarketAdapter adapter;
    public final MarketItem item;
    public final boolean isFree;
    public final MarketAdapter.ViewHolder holder;

    public MarketItemClickListener(MarketAdapter adapter, MarketItem item, boolean isFree, MarketAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.isFree = isFree;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.purchasedIds.contains(item.getProductId()) || isFree) {
            ((MarketAdapter.MarketActionListener) adapter.listener).onItemSelected(item);
        } else {
            holder.actionButton.callOnClick();
        }
    }
}
