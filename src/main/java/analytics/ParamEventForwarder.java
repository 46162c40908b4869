/*
 * Relays events to the holder's listener as message 3, packing the event name, its timestamp and
 * the original params bundle under fixed keys.
 */
package analytics;

import app.work.HomeFragment;

import android.os.Bundle;

import listeners.ListenerHolder;

import measurement.EventListener;

public final class ParamEventForwarder implements EventListener {
    public final ListenerHolder owner;

    public ParamEventForwarder(ListenerHolder holder) {
        this.owner = holder;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        // Events without an origin, or with a name in ConnectorEvents.ignoredNames, are dropped
        // before any bundle is built.
        if (origin == null || ConnectorEvents.ignoredNames.contains(name)) {
            return;
        }
        Bundle eventBundle = new Bundle();
        eventBundle.putString("name", name);
        eventBundle.putLong("timestampInMillis", timestamp);
        eventBundle.putBundle("params", params);
        ((HomeFragment) owner.listener).onMessage(3, eventBundle);
    }
}
