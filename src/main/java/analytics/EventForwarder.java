/*
 * Passes analytics events whose name is in the filter's eventNames set on to the filter's listener
 * as message 2. The message carries the name translated through EventNameTables when a translation
 * exists.
 */
package analytics;

import app.work.HomeFragment;

import android.os.Bundle;

import collect.ReadOnlySet;

import eventfilter.EventFilter;

import java.util.HashSet;

import lookup.NameLookup;

import measurement.EventListener;
import measurement.EventNameTables;

public final class EventForwarder implements EventListener {
    public final EventFilter eventFilter;

    public EventForwarder(EventFilter filter) {
        this.eventFilter = filter;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        // Names outside the set are dropped here. Origin, params and timestamp play no part in
        // this forwarder.
        if (((HashSet) this.eventFilter.eventNames).contains(name)) {
            Bundle eventBundle = new Bundle();
            ReadOnlySet<String> ignoredNames = ConnectorEvents.ignoredNames;
            String mappedName = NameLookup.find(name, EventNameTables.sourceNames, EventNameTables.targetNames);
            // A null lookup result, meaning no match in the tables, keeps the raw event name.
            eventBundle.putString("events", mappedName != null ? mappedName : name);
            ((HomeFragment) eventFilter.listener).onMessage(2, eventBundle);
        }
    }
}
