package app.lists;

import app.base.BasePresenter;

/**
 * The market's category list as CallbackRunnable (kind 10) names it; the market screen holds it
 * as app.events.ListEventBus, which subscribes the screens.
 */
public abstract class ListEventBus extends BasePresenter<app.events.ListEventBus.Listener> {
}
