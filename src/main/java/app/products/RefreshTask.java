package app.products;

import androidx.room.RoomRawQuery;
import androidx.room.util.DBUtil;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zalvefen.android.databases.models.MarketItem;
import com.zalvefen.android.databases.models.MarketItemDao;
import com.zalvefen.android.databases.models.News;
import com.zalvefen.android.databases.models.NewsDao;
import com.zalvefen.android.databases.models.NewsDaoImpl;
import com.zalvefen.android.databases.models.QueryRowMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.files.AppExecutors;
import app.market.MarketLoader;
import org.eu.thedoc.basemodule.common.ListenerTask;
import timber.log.Timber;

/**
 * MainActivity's refreshes from Firestore into the database, run on the loader's worker.
 * kind 0 reads the "store" collection into MarketItem rows (an item already stored under its
 * product id is replaced when it changed), then kind 1 tells the ProductLoader's listeners on the
 * main thread. kind 2 reads the "news" collection and stores the items not yet stored, then kind 3
 * hands those new items to the MarketLoader's listeners. A failure reaches the listeners as a
 * message.
 */
public final class RefreshTask implements Runnable {
    public final ListenerTask<?> loader;
    public final Object dao;
    public final Object source;
    public final int kind;

    public RefreshTask(ListenerTask<?> loader, Object dao, Object source, int kind) {
        this.loader = loader;
        this.dao = dao;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        AppExecutors.TaskExecutor executor = (AppExecutors.TaskExecutor) loader.executor;
        try {
            switch (kind) {
                case 0: {
                    MarketItemDao marketItemDao = (MarketItemDao) dao;
                    List<MarketItem> items = Tasks.await(((FirebaseFirestore) source).collection("store").get()).toObjects(MarketItem.class);
                    for (MarketItem item : items) {
                        MarketItem stored = marketItemDao.findByProductId(item.getProductId());
                        if (stored == null) {
                            marketItemDao.insert(item);
                        } else if (!stored.equals(item)) {
                            marketItemDao.delete(stored);
                            marketItemDao.insert(item);
                        }
                    }
                    executor.execute(new RefreshTask(loader, dao, null, 1));
                    return;
                }
                case 1:
                    for (Object listener : Collections.unmodifiableSet(loader.listeners)) {
                        ((ProductLoader.ProductListener) listener).onRefreshProductsSuccess();
                    }
                    return;
                case 2: {
                    NewsDao newsDao = (NewsDao) dao;
                    List<News> fresh = new ArrayList<>(Tasks.await(((FirebaseFirestore) source).collection("news").get()).toObjects(News.class));
                    List<?> stored = (List<?>) DBUtil.performBlocking(((NewsDaoImpl) newsDao).database, true, false,
                            new QueryRowMapper(new RoomRawQuery("SELECT * FROM News"), 9));
                    fresh.removeAll(stored);
                    if (!fresh.isEmpty()) newsDao.insertAll(fresh);
                    executor.execute(new RefreshTask(loader, dao, fresh, 3));
                    return;
                }
                default:
                    for (Object listener : Collections.unmodifiableSet(loader.listeners)) {
                        ((MarketLoader.MarketLoaderListener) listener).onNewsRefreshed((ArrayList<News>) source);
                    }
            }
        } catch (Exception e) {
            Timber.e(e);
            loader.runTask(String.valueOf(e.getMessage()));
        }
    }
}
