/*
 * Runs one deferred action, picked by the integer kind, on a target object with an argument, both
 * held as plain Objects and cast inside run. Some kinds do background work, such as writing
 * annotations to a JSON file or collecting tags from market item titles, and then post a UiTask to
 * the target's main-thread executor. Others notify every registered view of a presenter directly,
 * or insert cards through a DAO. The kind must match the types of target and argument, or run
 * fails with a ClassCastException, and kinds without a case here throw IllegalArgumentException.
 */
package app.firestore.core;

import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.models.AnnotationBackup;
import com.zalvefen.android.databases.models.CardDao2;
import com.zalvefen.android.databases.models.MarketItemDao;
import com.zalvefen.android.utils.annotation.AnnotationExportPresenter;
import com.zalvefen.android.utils.collection.CollectionPresenter;
import com.android.billingclient.api.BillingResult;

import app.base.BasePresenter;
import app.cards.CardDetailPresenter;
import app.files.AppExecutors;
import app.files.FileType;
import app.lists.ListEventBus;
import app.market.MarketFragment;
import timber.log.Timber;
import app.ui.UiTask;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CallbackRunnable implements Runnable {
    /**
     * Selects the branch in run: only 3, 4, 5, 8, 9 and 10 are handled, and every other value
     * throws.
     */
    public final int kind;
    /**
     * Receiver of the action, whose required type depends on kind, for example MarketFragment for
     * 3 or AnnotationExportPresenter for 4.
     */
    public final Object target;
    public final Object argument;

    public CallbackRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        Object argument = this.argument;
        switch (kind) {
            case 3:
                MarketFragment marketFragment = (MarketFragment) target;
                BillingResult result = (BillingResult) argument;
                marketFragment.showError("Billing Error " + result.getDebugMessage());
                return;
            case 4:
                Database database = (Database) argument;
                AnnotationExportPresenter annotationExportPresenter = (AnnotationExportPresenter) target;
                try {
                    // The name starts with the current time in milliseconds, so each export gets
                    // its own file in the app cache directory; an existing file of that name is
                    // deleted first and the deletion is logged.
                    File file = new File(annotationExportPresenter.context.getCacheDir(), System.currentTimeMillis() + "_cardapp_annotations." + FileType.JSON.extension);
                    if (file.exists() && file.delete()) {
                        Timber.d("> deleted prev file %s", file.getAbsolutePath());
                    }
                    List<Integer> annotationKeys = database.annotationDao().getIds();
                    JSONArray jsonArray = new JSONArray();
                    // Loads one backup record per annotation id and maps it to a JSON object with
                    // four keys, so the array keeps the order of ids returned by getIds.
                    for (Integer num : annotationKeys) {
                        AnnotationBackup annotationBackup = database.annotationDao().getBackup(num);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("annotation", annotationBackup.getAnnotation());
                        jsonObject.put("question", annotationBackup.getQuestion());
                        jsonObject.put("deck", annotationBackup.getDeck());
                        jsonObject.put("collection", annotationBackup.getCollection());
                        jsonArray.put(jsonObject);
                    }
                    String string = jsonArray.toString();
                    FileWriter fileWriter = new FileWriter(file);
                    fileWriter.write(string);
                    fileWriter.close();
                    ((AppExecutors.MainThreadExecutor) annotationExportPresenter.executor).execute(new UiTask(5, annotationExportPresenter, file));
                    return;
                } catch (Exception e) {
                    Timber.e(e);
                    annotationExportPresenter.runTask(e.getMessage());
                    return;
                }
            case 5:
                Set<CollectionPresenter.CollectionView> set2 = Collections.unmodifiableSet((Set) ((CollectionPresenter) target).listeners);
                for (CollectionPresenter.CollectionView collectionPresenterView2 : set2) {
                    collectionPresenterView2.showBackups((ArrayList) argument);
                }
                return;
            case 8:
                CardDao2 cardDao = (CardDao2) target;
                ArrayList cards = (ArrayList) argument;
                // Logs how many entries insertAll returned, not the size of the input list.
                Timber.d("updated %s cards", cardDao.insertAll(cards).size());
                return;
            case 9:
                Set<CardDetailPresenter.CardDetailView> cardDetailPresenterViewSet2 = Collections.unmodifiableSet((Set) ((CardDetailPresenter) target).listeners);
                for (CardDetailPresenter.CardDetailView cardDetailPresenterView2 : cardDetailPresenterViewSet2) {
                    cardDetailPresenterView2.onMessage((String) argument);
                }
                return;
            case 10:
                BasePresenter listEventBus = (ListEventBus) target;
                MarketItemDao marketItemDao = (MarketItemDao) argument;
                List<String> titles = marketItemDao.getTitles();
                Set<String> tagSet = new TreeSet<>();
                for (String str : titles) {
                    // Null and empty titles are skipped; the rest are split on commas and trimmed,
                    // and the TreeSet sorts and removes duplicates, so titles "b, a" and "a,c"
                    // give {a, b, c}.
                    if (str != null && !str.isEmpty()) {
                        for (String str2 : str.split(",")) {
                            tagSet.add(str2.trim());
                        }
                    }
                }
                ((AppExecutors.MainThreadExecutor) listEventBus.executor).execute(new UiTask(7, listEventBus, tagSet));
                return;
            case 0: case 1: case 2: case 6: case 7: case 11: case 12:
                throw new IllegalArgumentException("kind " + this.kind + " is in CallbackRunnableLibrary");
            default:
                throw new IllegalArgumentException("kind " + this.kind + " is in CallbackRunnableLibrary");
        }
    }
}
