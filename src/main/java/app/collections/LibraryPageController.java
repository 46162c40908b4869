/*
 * Builds the deck library page and keeps its three tabs, category chips and add button in step
 * with a category string. selectCategory sets the views from a category. onTabSelected reads the
 * selected tab and checked chip back into a category and passes it through changeCategory to each
 * registered listener's onNameFiltered. Deck taps from the grid adapter come back through
 * onItemClicked and onItemMenuClicked. Search text and progress are read from or sent to the
 * EditorPresenter given at construction.
 */
package app.collections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.view.Menu;
import android.view.MenuInflater;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.CollectionEntity;

import app.home.TaskCallbackDispatcher;
import app.editor.EditorPresenter;
import timber.log.Timber;
import ui.text.IconSpec;
import ui.text.IconTextDrawable;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryPageController extends BaseDeckPresenter implements TabLayout.OnTabSelectedListener, DeckListAdapter.DeckItemListener {
   /**
    * Current category, starting at non-fiction, which the constructor applies through
    * selectCategory. The switch in selectCategory and the strings passed by onTabSelected use the
    * same five values.
    */
   public String category = "non-fiction";
   public final ChipGroup chipGroup;
   public final Chip fictionChip;
   public final Chip nonFictionChip;
   public final Chip medicalAiChip;
   public final FloatingActionButton addButton;
   public final DeckListAdapter adapter;
   public final RecyclerView recyclerView;
   public final TabLayout tabLayout;
   public final SearchView searchView;
   public final EditorPresenter presenter;

   public LibraryPageController(LayoutInflater inflater, ViewGroup container, EditorPresenter presenter) {
      this.rootView = inflater.inflate(R.layout.deck_library_page, container, false);
      this.presenter = presenter;

      searchView = presenter.getSearchView();

      tabLayout = this.rootView.findViewById(R.id.tab_layout);

      // Tabs 0, 1 and 2 are the library, blog and create tabs that selectCategory and
      // onTabSelected address by position; a tab that is absent here just gets no icon.
      TabLayout.Tab libraryTab = this.tabLayout.getTabAt(0);
      if (libraryTab != null) {
         libraryTab.setIcon(new IconTextDrawable(this.rootView.getContext(),
            new IconSpec("miro library books")));
      }

      TabLayout.Tab blogTab = this.tabLayout.getTabAt(1);
      if (blogTab != null) {
         blogTab.setIcon(new IconTextDrawable(this.rootView.getContext(),
            new IconSpec("miro rss feed")));
      }

      TabLayout.Tab createTab = this.tabLayout.getTabAt(2);
      if (createTab != null) {
         createTab.setIcon(new IconTextDrawable(this.rootView.getContext(),
            new IconSpec("miro edit")));
      }

      this.chipGroup = this.rootView.findViewById(R.id.chip_group);
      this.fictionChip = this.chipGroup.findViewById(R.id.fiction_tag);
      this.fictionChip.setOnCheckedChangeListener(new FictionCheckListener(this));
      this.nonFictionChip = this.chipGroup.findViewById(R.id.non_fiction_tag);
      this.nonFictionChip.setOnCheckedChangeListener(new NonFictionCheckListener(this));
      this.medicalAiChip = this.chipGroup.findViewById(R.id.medical_ai_tag);
      this.medicalAiChip.setOnCheckedChangeListener(new CheckChangeListener(this, 0));

      this.addButton = this.rootView.findViewById(R.id.add_button);
      this.addButton.setOnClickListener(new ActionClickListener(this, 0));

      this.recyclerView = this.rootView.findViewById(R.id.deck_list);
      // Decks are laid out two per row.
      this.recyclerView.setLayoutManager(new GridLayoutManager(this.rootView.getContext(), 2));
      this.adapter = new DeckListAdapter(inflater, this);
      this.recyclerView.setAdapter(this.adapter);
      // Runs last because selectCategory uses the tab layout, chip group and add button, which
      // must all be assigned by now.
      selectCategory(this.category);
   }

   /**
    * Hides the chip group and add button, then one case selects the matching tab. The three
    * library categories also check their chip and show the chip group, and create shows the add
    * button. An unmatched string leaves both views hidden and the tab selection as it was. Unlike
    * changeCategory, this method calls no listener.
    */
   public final void selectCategory(String category) {
      Timber.d("set-category %s", category);

      this.category = category;
      this.addButton.setVisibility(View.GONE);
      this.chipGroup.setVisibility(View.GONE);
      switch (category) {
         case "non-fiction":
            tabLayout.getTabAt(0).select();
            this.chipGroup.check(nonFictionChip.getId());
            this.chipGroup.setVisibility(View.VISIBLE);
            break;
         case "fiction":
            tabLayout.getTabAt(0).select();
            this.chipGroup.check(fictionChip.getId());
            this.chipGroup.setVisibility(View.VISIBLE);
            break;
         case "blog":
            tabLayout.getTabAt(1).select();
            break;
         case "create":
            tabLayout.getTabAt(2).select();
            this.addButton.setVisibility(View.VISIBLE);
            break;
         case "medical-ai":
            tabLayout.getTabAt(0).select();
            this.chipGroup.check(medicalAiChip.getId());
            this.chipGroup.setVisibility(View.VISIBLE);
            break;
      }
   }

   // Tab unselected.
   @Override
   public final void onTabUnselected(TabLayout.Tab tab) {
      Timber.d("onTabUnselected %s", tab.getText());
   }

   // Tab selected: switches the category shown for that tab.
   @Override
   public final void onTabSelected(TabLayout.Tab tab) {
      Timber.d("onTabSelected %s", tab.getText());

      // Both optional views are hidden first so each branch shows only what its tab needs. On the
      // library tab the category comes from the checked chip, e.g. the fiction chip gives fiction;
      // with no chip checked the category stays unchanged.
      int tabPosition = tab.getPosition();
      this.addButton.setVisibility(View.GONE);
      this.chipGroup.setVisibility(View.GONE);

      if (tabPosition == 0) {
         Timber.d("> library");
         this.chipGroup.setVisibility(View.VISIBLE);

         if (this.chipGroup.getCheckedChipId() == this.nonFictionChip.getId()) {
            Timber.d("> non-fiction");
            changeCategory("non-fiction");
         } else if (this.chipGroup.getCheckedChipId() == this.fictionChip.getId()) {
            Timber.d("> fiction");
            changeCategory("fiction");
         } else if (this.chipGroup.getCheckedChipId() == this.medicalAiChip.getId()) {
            Timber.d("> medical ai");
            changeCategory("medical-ai");
         }
      } else if (tabPosition == 1) {
         Timber.d("> blog");
         changeCategory("blog");
      } else if (tabPosition == 2) {
         Timber.d("> create");
         changeCategory("create");
         this.addButton.setVisibility(View.VISIBLE);
      }
   }

   // Tab reselected.
   @Override
   public final void onTabReselected(TabLayout.Tab tab) {
      Timber.d("onTabReselected %s", tab.getText());
   }

   @Override
   public final boolean isShareAllowed() {
      return true;
   }

   @Override
   public final void onItemClicked(CollectionEntity model) {
      // Each registered listener is told that the tapped collection was shared, iterating a
      // read-only view of the listener set.
      Iterator<BaseDeckPresenter.DeckEventListener> it = Collections.unmodifiableSet(this.listeners).iterator();
      while (it.hasNext()) {
         it.next().onCollectionShared(model);
      }
   }

   public final String getSearchQuery() {
      return this.searchView.getQuery().toString();
   }

   /**
    * The field is updated before the loop, so every listener's onNameFiltered receives the new
    * category.
    */
   public final void changeCategory(String category) {
      this.category = category;

      Set<BaseDeckPresenter.DeckEventListener> listeners = Collections.unmodifiableSet(this.listeners);
      Iterator<BaseDeckPresenter.DeckEventListener> iterator = listeners.iterator();
      while (iterator.hasNext()) {
         iterator.next().onNameFiltered(this.category);
      }
   }

   public final void setSearchQuery(String query) {
      // Passing true submits the query as well as setting its text; an empty query collapses the
      // field to its icon.
      this.searchView.setQuery(query, true);
      this.searchView.setIconified(query.isEmpty());
   }

   /**
    * setRefreshing and setBusy both drive the same presenter progress indicator, so whichever is
    * called last decides whether it shows.
    */
   public final void setRefreshing(boolean refreshing) {
      this.presenter.setProgressVisible(refreshing);
   }

   public final void setBusy(boolean busy) {
      this.presenter.setProgressVisible(busy);
   }

   @Override
   public final void onItemMenuClicked(View view, final CollectionEntity entry) {
      Context context = view.getContext();
      PopupMenu menuHelper = new PopupMenu(context, view);
      MenuInflater menuInflater = menuHelper.getMenuInflater();
      Menu menu = menuHelper.getMenu();
      // The entry's title toggles three items: the login item appears only for the entry titled My
      // Decks, and the other two appear only for every other entry.
      menuInflater.inflate(2131689489, menu);
      menu.findItem(R.id.login).setVisible(entry.title.equals("My Decks"));
      menu.findItem(2131362373).setVisible(!entry.title.equals("My Decks"));
      menu.findItem(2131362372).setVisible(!entry.title.equals("My Decks"));

      // Item clicks are handled by a TaskCallbackDispatcher that receives this controller and the
      // entry.
      menuHelper.setOnMenuItemClickListener(new TaskCallbackDispatcher(3, this, entry));

      // The popup shows anchored to the tapped view.
      menuHelper.show();
   }
}
