package app.auth;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MenuItem;

import androidx.appcompat.widget.L_2;

import app.actions.ActionHandler;
import app.billing.PurchaseFragment;
import app.collections.CollectionsFragment;
import app.decks.DeckListFragment;
import timber.log.Timber;
import app.messages.TransportMessage;
import app.persistence.GarbageCollector;
import app.persistence.LruPersistence;
import app.persistence.SequenceCollector;
import app.persistence.SequenceVisitor;
import app.persistence.TargetRecord;
import app.persistence.ValueHolder;
import app.refresh.RefreshListener;
import app.study.CardAdapter;
import app.study.ImageViewHolder;
import app.sync.TaskRunner;
import app.text.TextBuilder;
import app.util.Log;
import app.util.Supplier;
import app.view.FileNames;
import app.work.MultiTaskAdapter;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.zalvefen.android.R;
import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.databases.models.ItemRecord;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.utils.collection.CollectionTask;
import com.zalvefen.android.utils.collection.CollectionWorkTask;
import com.zalvefen.android.widgets.SpanClickListener;

import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import modulelist.ModuleListAdapter;
import modulelist.ModuleMenuHolder;

import org.json.JSONObject;

public final class ActionDispatcher implements TaskRunner.Task, SpanClickListener, RefreshListener, Supplier,
        com.android.billingclient.api.AcknowledgePurchaseResponseListener, L_2.a_2 {
    public final int target;
    public final Object sourceOrEntry;
    public final Object payload;

    public ActionDispatcher(ImageViewHolder imageViewHolder, CardAdapter.CardListener cardListener, Card card) {
        this.target = 1;
        this.sourceOrEntry = cardListener;
        this.payload = card;
    }

    public ActionDispatcher(int target, Object source, Object entry) {
        this.target = target;
        this.sourceOrEntry = source;
        this.payload = entry;
    }

    @Override
    public final void onSpanClick(int start, int end, String text) {
        Card entry = (Card) payload;
        ((CardAdapter.CardListener) sourceOrEntry).onTextChanged(entry, start, end, text);
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        PurchaseFragment purchaseFragment = (PurchaseFragment) sourceOrEntry;
        if (result.getResponseCode() == 0) {
            Object[] obj = new Object[0];
            Timber.i("You are a premium user now", obj);
            Purchase purchase = (Purchase) payload;
            Object[] objArr2 = new Object[1];
            objArr2[0] = Long.valueOf(purchase.getPurchaseTime());
            Timber.d("Purchase Time: %s", objArr2);
            String orderId = purchase.getOrderId();
            Timber.d("Purchase OrderID: %s", TextUtils.isEmpty(orderId) ? null : orderId);
            String str = (String) purchase.getProducts().get(0);
            purchaseFragment.user.activateProPlan(str);
            purchaseFragment.viewModel.recordPurchase(purchaseFragment.user);
        }
        purchaseFragment.runInBackground();
    }

    @Override
    public final Object execute() {
        WorkerTask scheduler = (WorkerTask) sourceOrEntry;
        return scheduler.eventStore.loadBatch((TransportMessage) payload);
    }

    @Override
    public final void onRefresh() {
        switch (this.target) {
            case 2: {
                DeckListFragment deckListFragment = (DeckListFragment) sourceOrEntry;
                deckListFragment.deckView.setRefreshing(true);
                ActionHandler handler = deckListFragment.useCases.handler;
                Database database = deckListFragment.dataSource.database();
                String title = ((ModuleEntity) payload).title;
                CollectionWorkTask collectionWorkTask = new CollectionWorkTask(handler, database, title, false, 0);
                ((ExecutorService) handler.executor).execute(collectionWorkTask);
                return;
            }
            default: {
                CollectionsFragment collectionsFragment = (CollectionsFragment) sourceOrEntry;
                collectionsFragment.collectionsView.setLoading(true);
                ActionHandler handler = collectionsFragment.repositories.handler;
                Database database = collectionsFragment.databaseProvider.database();
                CollectionTask collectionTask = new CollectionTask(handler, database, (CollectionEntity) payload, 2);
                ((ExecutorService) handler.executor).execute(collectionTask);
                return;
            }
        }
    }

    @Override
    public final Object get() {
        SparseArray<TargetRecord> targetData = ((ValueHolder) sourceOrEntry).targets;
        GarbageCollector gcScheduler = (GarbageCollector) payload;
        GarbageCollector.Params params = gcScheduler.params;
        Object persistence = gcScheduler.persistence;
        long byteSize = ((LruPersistence) persistence).byteSize();
        GarbageCollector.Result gcResult;
        // Collection only runs once the cache reaches 100 MiB
        if (byteSize < 104857600L) {
            Log.log("LruGarbageCollector",
                    "Garbage collection skipped; Cache size " + byteSize + " is lower than threshold 104857600");
            gcResult = new GarbageCollector.Result();
        } else {
            long collectingStartTimeMs = System.currentTimeMillis();
            int sequenceNumbersToCollect = (int) (10 / 100.0F * ((LruPersistence) persistence).getSequenceCount());
            if (sequenceNumbersToCollect > 1000) {
                Log.log("LruGarbageCollector", MultiTaskAdapter.appendInt(sequenceNumbersToCollect,
                        "Capping sequence numbers to collect down to the maximum of 1000 from "));
                sequenceNumbersToCollect = 1000;
            }
            long calculationStartTimeMs = System.currentTimeMillis();
            long upperLimit;
            if (sequenceNumbersToCollect == 0) {
                upperLimit = -1L;
            } else {
                GarbageCollector.SequenceHeap sequenceHeap = new GarbageCollector.SequenceHeap(sequenceNumbersToCollect);
                ((LruPersistence) persistence).scanAscending(new SequenceVisitor(sequenceHeap, 0));
                ((LruPersistence) persistence).scanDescending(new SequenceCollector(sequenceHeap, 0));
                upperLimit = sequenceHeap.heap.peek().longValue();
            }
            long countingStartTimeMs = System.currentTimeMillis();
            int removeTargets = ((LruPersistence) persistence).removeTargets(upperLimit, targetData);
            long removalStartTimeMs = System.currentTimeMillis();
            int removeOrphanedDocuments = ((LruPersistence) persistence).removeOrphanedDocuments(upperLimit);
            long documentRemovalStartTimeMs = System.currentTimeMillis();
            if (Log.isLoggable()) {
                StringBuilder stringBuilder = FileNames.wrap(TextBuilder.append(
                        new StringBuilder("LRU Garbage Collection:\n\tCounted targets in "),
                        calculationStartTimeMs - collectingStartTimeMs, "ms\n"));
                Locale locale = Locale.ROOT;
                Log.log("LruGarbageCollector",
                        FileNames.wrap(FileNames.wrap(FileNames.wrap(stringBuilder.append("\tDetermined least recently used "
                        + sequenceNumbersToCollect + " sequence numbers in "
                        + (countingStartTimeMs - calculationStartTimeMs) + "ms\n").toString())
                        .append("\tRemoved " + removeTargets + " targets in "
                        + (removalStartTimeMs - countingStartTimeMs) + "ms\n").toString())
                        .append("\tRemoved " + removeOrphanedDocuments + " documents in "
                        + (documentRemovalStartTimeMs - removalStartTimeMs) + "ms\n").toString())
                        .append("Total Duration: " + (documentRemovalStartTimeMs - collectingStartTimeMs) + "ms")
                        .toString());
            }
            gcResult = new GarbageCollector.Result();
        }
        return gcResult;
    }

    @Override
    public final void onMenuItemClick(MenuItem menuItem) {
        ModuleMenuHolder moduleMenuHolder = (ModuleMenuHolder) sourceOrEntry;
        int itemId = menuItem.getItemId();
        ItemRecord itemRecord = (ItemRecord) payload;
        Set listeners = (Set) moduleMenuHolder.state.listeners;
        if (itemId == R.id.action_sync) {
            Iterator it = Collections.unmodifiableSet(listeners).iterator();
            while (it.hasNext()) {
                ((ModuleListAdapter.ModuleActionListener) it.next()).onModuleSync(itemRecord);
            }
        } else if (itemId == R.id.action_delete) {
            Iterator it2 = Collections.unmodifiableSet(listeners).iterator();
            while (it2.hasNext()) {
                ((ModuleListAdapter.ModuleActionListener) it2.next()).onDeleteModule(itemRecord);
            }
        }
    }
}
