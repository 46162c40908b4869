/*
 * Tests deck jobs against the test database, with the test class as its own LifecycleOwner so
 * LiveData observers and paging submissions run under a lifecycle the test moves by hand. save
 * stores a deck through ImportOrSaveTask inside a collection titled Biology. The first test pages
 * decks for one user through the app's deck loader and an AsyncPagingDataDiffer. The second runs
 * UpdateImageTask on a stored and an absent deck id and records what DeckImagePresenter reports to
 * its listener.
 */
package app.norsaren;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.paging.AsyncPagingDataDiffer;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.zalvefen.android.databases.DbTestBase;
import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.UserAccount;
import com.zalvefen.android.utils.collection.ImportOrSaveTask;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Deck jobs served by app.norsaren: the deck search chips' loaders and the deck image change. */
public class NorsarenJobsTest extends DbTestBase implements LifecycleOwner {
    /**
     * createUnsafe skips the main-thread checks, so the test thread can move the state.
     */
    final LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(this);

    @NonNull @Override public Lifecycle getLifecycle() { return lifecycle; }

    /**
     * Each call stores a deck whose collection is the given name and whose subtitle is the
     * creator; later lookups find it by title and icon as "Biology" and that name.
     */
    void save(String name, String creator) throws Exception {
        CollectionEntity biology = new CollectionEntity();
        biology.title = "Biology";
        ModuleEntity deck = new ModuleEntity();
        deck.collection = name;
        deck.title = "Biology";
        deck.subtitle = creator;
        // bg needs a result, so the runnable task is wrapped to return null.
        bg(() -> { new ImportOrSaveTask(new DeckListPresenter(), deck, db().deckDao(), biology).run(); return null; });
    }

    @Test
    public void myDecksChipPagesOnlyTheUsersOwnDecks() throws Exception {
        save("Cells", "me@example.org");
        save("Plants", "other@example.org");
        // LiveData delivers only to observers whose owner is at least started, so the state is
        // raised before observing.
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        AsyncPagingDataDiffer<ModuleEntity> shown = new AsyncPagingDataDiffer<>(new DiffUtil.ItemCallback<ModuleEntity>() {
            @Override public boolean areItemsTheSame(@NonNull ModuleEntity a, @NonNull ModuleEntity b) { return a.getId() == b.getId(); }
            @Override public boolean areContentsTheSame(@NonNull ModuleEntity a, @NonNull ModuleEntity b) { return a.equals(b); }
        }, new ListUpdateCallback() {
            @Override public void onInserted(int position, int count) { }
            @Override public void onRemoved(int position, int count) { }
            @Override public void onMoved(int from, int to) { }
            @Override public void onChanged(int position, int count, Object payload) { }
        });
        LiveDataLoader loader = new AppComponents(RuntimeEnvironment.getApplication()).deckLiveDataLoader;
        loader.load(db().deckDao(), new UserAccount("pro-user", "me@example.org"), 50);
        loader.observer.observe(this, page -> shown.submitData(lifecycle, (PagingData<ModuleEntity>) page));
        List<String> names = new ArrayList<>();
        // Polls up to 100 times, 20 ms apart, idling the main looper so LiveData and the differ
        // can deliver, and stops at the first non-empty snapshot.
        for (int i = 0; i < 100 && names.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (ModuleEntity deck : shown.snapshot().getItems()) names.add(deck.collection);
        }
        // The deck of the other creator is left out.
        assertEquals(List.of("Cells"), names);
    }

    @Test
    public void aDecksImageChangesAndAnUnknownDeckIsReported() throws Exception {
        save("Cells", "me@example.org");
        int id = bg(() -> db().deckDao().findByTitleAndIcon("Biology", "Cells")).getId();
        List<String> heard = new ArrayList<>();
        DeckImagePresenter images = new DeckImagePresenter();
        images.addListener(new DeckImagePresenter.View2() {
            @Override public void showImageUpdated() { heard.add("updated"); }
            @Override public void onMessage(String message) { heard.add(message); }
        });
        // Only one deck was saved, so id + 100 names no deck and must produce the failure message.
        for (int deck : new int[]{id, id + 100}) {
            bg(() -> { new UpdateImageTask(images, db().deckDao(), deck, "file:///cells.png").run(); return null; });
            // Idles the main looper after each run so the listener's calls arrive in run order.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("updated", "Unable to update image for deck " + (id + 100)), heard);
        assertEquals("file:///cells.png", bg(() -> db().deckDao().findByTitleAndIcon("Biology", "Cells")).image);
    }
}
