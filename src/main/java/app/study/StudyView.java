/*
 * Builds the study screen: it inflates the layout, gives each bottom bar menu item an icon and a
 * click dispatcher, and puts a CardAdapter into the ViewPager2. The adapter's CardListener hands
 * each text action to every registered QuizListener, using the listeners, executor and rootView
 * from StudyViewBase. The observers set settings, deck and editable from outside. getCurrentCard
 * reads the adapter at the pager position, and loadCards queues a LoadCardsTask on the executor.
 */
package app.study;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.editor.EditorPresenter;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.CollectionQuery;
import com.zalvefen.android.databases.models.DeckRecord;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.UserAccount;
import ui.text.IconSpec;
import ui.text.IconTextDrawable;
import timber.log.Timber;
import pager.CardPageTransformer;
import session.ScreenSession;

import java.util.Collections;

public final class StudyView extends StudyViewBase {
    public final EditorPresenter presenter;

    public final LinearLayoutCompat bottomBar;
    public final TextView counterText;
    public final ViewPager2 pager;
    public final CardAdapter adapter;

    /**
     * Kept equal to adapter.settings; DeckLoadObserver sets both together.
     */
    public UserAccount settings;
    public ModuleEntity deck;
    public StudyPageListener pageListener;

    /**
     * DeckObserver decides this and also shows or hides the add, edit and delete items to match.
     */
    public boolean editable;

    public CollectionQuery viewModel;

    public final MenuItem addItem, starItem, editItem, shareItem, speakItem, deleteItem, fullscreenItem;

    /**
     * Holds the flag given to the most recent loadCards call.
     */
    public boolean showingAnswer;

    public boolean speaking;

    /**
     * Also returned as isNightMode to the adapter, so while it is true, type 1 cards use their
     * dark colour.
     */
    public boolean fullscreen;

    public final View emptyView;
    public final TextView emptyText;

    public StudyView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            EditorPresenter presenter,
            ScreenSession config
    ) {
        rootView = layoutInflater.inflate(R.layout.activity_editor, viewGroup, false);

        this.presenter = presenter;

        bottomBar = rootView.findViewById(R.id.bottom_bar);
        counterText = rootView.findViewById(R.id.card_counter);
        counterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        emptyView = rootView.findViewById(R.id.emptyView);
        emptyText = rootView.findViewById(R.id.emptyText);

        BottomAppBar bottomAppBar = rootView.findViewById(R.id.bar);
        // The presenter must be an Activity here, or the cast throws ClassCastException when
        // navigation is tapped.
        bottomAppBar.setNavigationOnClickListener(view -> ((android.app.Activity) presenter).onBackPressed());

        starItem = bottomAppBar.getMenu().findItem(R.id.star);
        starItem.setIcon(new IconTextDrawable(rootView.getContext(), new IconSpec("miro star")));

        speakItem = bottomAppBar.getMenu().findItem(R.id.read);
        speakItem.setIcon(new IconTextDrawable(rootView.getContext(), new IconSpec("miro volume up")));

        addItem = bottomAppBar.getMenu().findItem(R.id.add);
        addItem.setIcon(new IconTextDrawable(rootView.getContext(), new IconSpec("miro add")));

        editItem = bottomAppBar.getMenu().findItem(R.id.edit);
        editItem.setIcon(new IconTextDrawable(rootView.getContext(), new IconSpec("miro edit")));

        shareItem = bottomAppBar.getMenu().findItem(R.id.share);
        shareItem.setIcon(new IconTextDrawable(rootView.getContext(), new IconSpec("miro share")));

        fullscreenItem = bottomAppBar.getMenu().findItem(R.id.fullscreen);
        fullscreenItem.setIcon(new IconTextDrawable(rootView.getContext(), new IconSpec("miro fullscreen")));

        deleteItem = bottomAppBar.getMenu().findItem(R.id.delete);
        deleteItem.setIcon(new IconTextDrawable(rootView.getContext(), new IconSpec("miro delete")));


        var cardListener = new CardAdapter.CardListener() {
            @Override
            public void onLookUp(String text) {
                // Each callback goes to every registered QuizListener. Look up maps to
                // showMessage, translate to showError, a style change to onAnswerRecorded and a
                // text change to onProgress. A check change maps to onSpeakingChanged with only
                // the flag.
                for (QuizListener listener : Collections.unmodifiableSet(listeners)) {
                    listener.showMessage(text);
                }
            }

            @Override
            public void onSpeak(String text) {
                for (QuizListener listener : Collections.unmodifiableSet(listeners)) {
                    listener.speakText(text);
                }
            }

            @Override
            public void onTranslate(String text) {
                for (QuizListener listener : Collections.unmodifiableSet(listeners)) {
                    listener.showError(text);
                }
            }

            @Override
            public void onStyleChanged(Card note, DeckRecord.ModuleBrief brief) {
                for (QuizListener listener : Collections.unmodifiableSet(listeners)) {
                    listener.onAnswerRecorded(note, brief);
                }
            }

            @Override
            public void onTextChanged(Card note, int start, int end, String text) {
                Timber.d(".start %s .end %s .text %s", start, end, text);

                for (QuizListener listener : Collections.unmodifiableSet(listeners)) {
                    listener.onProgress(note, start, end, text);
                }
            }

            @Override
            public void onCheckChanged(Card note, boolean isChecked) {
                for (QuizListener listener : Collections.unmodifiableSet(listeners)) {
                    listener.onSpeakingChanged(isChecked);
                }
            }

            @Override
            public boolean isNightMode() {
                return fullscreen;
            }
        };

        adapter = new CardAdapter(layoutInflater, config, cardListener);

        pager = rootView.findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // -1 is ViewPager2's default offscreen limit, which leaves page caching to the inner
        // RecyclerView.
        pager.setOffscreenPageLimit(-1);
        pager.setPageTransformer(new CardPageTransformer());

        // Some dispatcher classes serve two items and tell them apart by their second argument.
        shareItem.setOnMenuItemClickListener(new MenuItemDispatcher(this, 0));
        starItem.setOnMenuItemClickListener(new EditMenuDispatcher(this, 0));
        speakItem.setOnMenuItemClickListener(new SpeakMenuItemClickListener(this));
        addItem.setOnMenuItemClickListener(new ClearMenuItemClickListener(this));
        editItem.setOnMenuItemClickListener(new ReadMenuItemClickListener(this));
        fullscreenItem.setOnMenuItemClickListener(new MenuItemDispatcher(this, 1));
        deleteItem.setOnMenuItemClickListener(new EditMenuDispatcher(this, 1));
    }

    /**
     * Returns null when the adapter is empty; the size check keeps getItem from being called with
     * no cards loaded.
     */
    public Card getCurrentCard() {
        Card item = null;
        if (adapter.size() > 0) {
            item = adapter.getItem(pager.getCurrentItem());
        }

        return item;
    }

    /**
     * The flag is stored before the task is queued, so showingAnswer already holds the new value
     * while loading runs.
     */
    public void loadCards(boolean showAnswers) {
        this.showingAnswer = showAnswers;

        LoadCardsTask loadTask = new LoadCardsTask(this, showAnswers);
        executor.execute(loadTask);
    }

    /** Set by the speech progress callbacks; the speak button stops speech while it is true. */
    public void setSpeaking(boolean speaking) {
        this.speaking = speaking;
        // Posted to rootView so the icon change runs on the view's UI thread whatever thread
        // called this.
        rootView.post(new VolumeIconUpdater(this, speaking));
    }

    public void setAutoplay(boolean isChecked) {
        presenter.setProgressVisible(isChecked);
    }

    /**
     * A bookmarked card shows the unset-bookmark icon text and any other card shows the
     * set-bookmark one, both read from string resources.
     */
    public void setFavoriteIcon(final boolean i) {
        String st;
        if (i) {
            st = rootView.getContext().getString(R.string.unset_bookmark);
        } else {
            st = rootView.getContext().getString(R.string.set_as_bookmark);
        }

        starItem.setIcon(new IconTextDrawable(rootView.getContext(), new IconSpec(st)));
    }

}
