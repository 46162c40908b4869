package app.database;

import app.market.MarketSubscriptions;

/**
 * The market pieces the screens share: the subscriptions that hand a loaded market item (a deep
 * link's extras-market-item) to the listening screens.
 */
public final class MarketComponent {
    public final Object marketSubscriptions = new MarketSubscriptions();
}
