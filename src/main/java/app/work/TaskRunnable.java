/*
 * Carries out one of six actions, picked by kind, that apply argument to target. Kinds 11, 10, 9
 * and 6 give argument to every listener of a word lookup task, tag loader, card edit presenter or
 * collection updater. Kind 7 rebinds a store item screen with whether its product is owned. Kind 4
 * marks a product as purchased on the market screen and resets its grid. target and argument must
 * have the types their kind expects, or run throws ClassCastException.
 */
package app.work;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvefen.android.databases.models.MarketItem;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import app.market.MarketFragment;
import app.market.MarketView;
import app.store.StoreItemFragment;
import app.norsaren.TagsLoader;
import org.eu.thedoc.basemodule.databases.models.dictionary.WordModel;

public final class TaskRunnable implements Runnable {
    /**
     * The value handed to the action; its type depends on kind, for example a TreeSet for kind 10
     * and an ArrayList of product ids for kind 7.
     */
    public final Object argument;
    public final Object target;
    public final int kind;

    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 11: {
                // Read-only view of the listeners; every listener receives onWordLoaded with the
                // same argument.
                Iterator iterator = Collections.unmodifiableSet((Set) ((org.eu.thedoc.basemodule.tasks.WordLookupTask) this.target).listeners).iterator();
                while (iterator.hasNext()) {
                    ((org.eu.thedoc.basemodule.tasks.WordLookupTask.WordListener) iterator.next()).onWordLoaded((WordModel) this.argument);
                }
                break;
            }
            case 10: {
                // Each tag callback gets the same TreeSet, passed on without being copied here.
                Iterator iterator = Collections.unmodifiableSet((Set) ((TagsLoader) this.target).listeners).iterator();
                while (iterator.hasNext()) {
                    ((app.norsaren.TagsLoader.TagsCallback) iterator.next()).onTagsLoaded((TreeSet) this.argument);
                }
                break;
            }
            case 9: {
                Iterator iterator = Collections.unmodifiableSet((Set) ((app.cards.CardEditPresenter) this.target).listeners).iterator();
                while (iterator.hasNext()) {
                    ((app.cards.CardEditPresenter.CardEditView) iterator.next()).showCard((com.zalvefen.android.databases.models.Card) this.argument);
                }
                break;
            }
            case 7: {
                StoreItemFragment storeItemFragment = (StoreItemFragment) this.target;
                // Returns without binding while isReady is false, so ui and marketItem are only
                // read once the fragment is ready.
                if (!storeItemFragment.isReady()) break;
                app.store.StoreItemView ui = storeItemFragment.ui;
                MarketItem marketItem = storeItemFragment.marketItem;
                // The account state is read from the host activity on each run, so the bind
                // reflects its current value.
                account.AccountState state = storeItemFragment.requireHostActivity().getAccount().getState();
                String productId = storeItemFragment.marketItem.getProductId();
                ArrayList arrayList = (ArrayList) this.argument;
                // Ownership is a list lookup; for example, argument ["a", "b"] with productId "b"
                // binds owned true, and with productId "c" binds false.
                boolean owned = arrayList.contains(productId);
                ui.bind(marketItem, state, owned);
                break;
            }
            case 6: {
                Iterator iterator = Collections.unmodifiableSet((Set) ((com.zalvefen.android.utils.collection.CollectionUpdates) this.target).listeners).iterator();
                while (iterator.hasNext()) {
                    ((com.zalvefen.android.utils.collection.CollectionUpdates.CollectionSaveListener) iterator.next()).onCollectionSaved((com.zalvefen.android.databases.models.CollectionEntity) this.argument);
                }
                break;
            }
            case 4: {
                MarketFragment marketFragment = (MarketFragment) this.target;
                // Sets the loading state before adding the purchased id to the adapter's
                // purchasedIds.
                marketFragment.binding.setLoading(true);
                marketFragment.binding.adapter.purchasedIds.add((String) this.argument);
                MarketView marketView = marketFragment.binding;
                // Each run replaces the recycler's layout manager with a new two-column grid built
                // from the recycler's own context.
                GridLayoutManager manager = new GridLayoutManager(marketView.recycler.getContext(), 2);
                marketView.recycler.setLayoutManager(manager);
                break;
            }
            default:
                // Any kind other than 11, 10, 9, 7, 6 or 4 ends here; for example, kind 5 throws
                // with a message that contains 5.
                throw new IllegalArgumentException("kind " + this.kind + " is in TaskRunnableLibrary");
        }
    }
}
