/*
 * Produces a value on each invoke, picked by the kind fixed at construction. Kind 0 gives
 * Boolean.TRUE. Kind 2 gives a loader around a newly built OkHttpClient. Kind 1 gives a list of
 * loaders created from the registry entries in priority order. Any other kind gives a loader set
 * built from a single network loader provider.
 */
package app.work;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import okhttp3.OkHttpClient;

public final class FactoryProvider implements functions.Producer {
    public final int kind;

    public FactoryProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int i = 0;
        switch (this.kind) {
            case 0: {
                return Boolean.TRUE;
            }
            case 2: {
                // A new client is built on every call, so loaders from separate calls do not share
                // one.
                OkHttpClient okHttpClient = new OkHttpClient();
                return new network.OkHttpLoader(okHttpClient);
            }
            case 1: {
                Iterable entries = (Iterable) (List) loaders.LoaderRegistry.entries.getValue();
                // Entries are sorted before any loader is created, so the returned list keeps the
                // comparator's order.
                List sorted = collectionutils.ListExtensions.sort(new ordering.PriorityComparator<>(), entries);
                ArrayList arrayList = new ArrayList<>();
                int size = ((Collection) sorted).size();
                // i starts at the 0 declared above; each sorted entry's create result is added at
                // the same index.
                for (; i < size; i++) {
                    arrayList.add(((loaders.LoaderEntry) sorted.get(i)).create());
                }
                return arrayList;
            }
            default: {
                Iterator iterator;
                try {
                    iterator = Arrays.asList(new loaders.LoaderProvider[]{new network.NetworkLoaderProvider()}).iterator();
                } catch (Throwable e) {
                    // A failure while building the provider list is rethrown as
                    // ServiceConfigurationError, with the original throwable as its cause.
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                return loaders.LoaderSet.of(sequences.SequenceOps.toList(sequences.SequenceBuilders.asSequence(iterator)));
            }
        }
    }
}
