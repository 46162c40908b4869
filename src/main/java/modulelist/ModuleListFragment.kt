/*
 * Shows a searchable list of modules. onCreateView inflates the layout, wires a RecyclerView
 * adapter, pulls the deck, data and navigation components, and fetches two activity-scoped view
 * models. onStart registers the fragment with the view, the search box and the ModuleSyncManager
 * held by the signer, and onStop undoes each of these, so listeners stay attached only while the
 * fragment is started. Item callbacks either post a query through the ModuleEventBus, queue a
 * CdnActionTask on the sync manager's executor, ask to confirm a delete, or select a module and
 * open the deck list. Every lateinit field is set in onCreateView, so no other method may run
 * before it.
 */
package modulelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.CallbackDispatcher
import app.component.ComponentHandler
import app.config.SettingsProvider
import app.decks.DeckListFragment2
import app.signing.EcdsaSigner
import app.ui.ThemedFragment
import app.ui.callbacks.AppNavigator
import app.ui.callbacks.LiveDataObserver
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zalvefen.android.R
import com.zalvefen.android.databases.models.ItemRecord
import com.zalvefen.android.databases.models.UserAccount
import com.zalvefen.android.utils.cdn.CdnActionTask
import app.di.DataComponent
import app.di.DeckComponent
import java.util.concurrent.ExecutorService
import modules.ModuleEventBus
import modules.ModuleSyncManager
import app.modules.ModuleViewModel
import app.payment.PaymentViewModel

open class ModuleListFragment : ThemedFragment(), ModuleActionListener.Listener,
    ModuleSyncManager.Listener {

    lateinit var views: ModuleListView
    /**
     * When this is null, onDeleteModule does nothing and queries carry null as their user.
     */
    @JvmField
    var user: UserAccount? = null

    lateinit var deckComponent: DeckComponent
    lateinit var dbComponent: DataComponent
    lateinit var navigator: AppNavigator

    lateinit var moduleViewModel: ModuleViewModel
    lateinit var searchViewModel: PaymentViewModel
    /**
     * Its keyParams and random members are cast to ModuleEventBus and ModuleSyncManager, so any
     * other runtime type there throws ClassCastException.
     */
    lateinit var viewModelHolder: EcdsaSigner


    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val presenter = component.getBillingClient()
        views = ModuleListView().apply {
            root = inflater.inflate(R.layout.home_view, container, false)
            this.presenter = presenter
            searchView = presenter.getSearchView()

            // The add button is hidden, so this screen offers no way to create a module.
            root.findViewById<FloatingActionButton>(R.id.homeAddModuleButton).visibility = View.GONE

            val recyclerView = root.findViewById<RecyclerView>(R.id.homeListView)
            recyclerView.layoutManager = LinearLayoutManager(root.context)
            val adapter = ModuleAdapter(inflater, ModuleItemListener(this))
            this.adapter = adapter
            recyclerView.adapter = adapter
        }

        deckComponent = component.deckComponent()
        dbComponent = component.dataComponent()
        navigator = component.navigator()

        // Internal
        component.preload()
        (component.primary as SettingsProvider).getPreferences()

        // The signer carries the event bus and sync manager that onQueryChanged, onStart, onStop
        // and onModuleSync reach through casts.
        viewModelHolder = deckComponent.signer

        // View Model
        val paymentOwner = requireActivity()
        val paymentStore = paymentOwner.viewModelStore
        val paymentFactory = paymentOwner.defaultViewModelProviderFactory
        val paymentHolder = ViewModelProvider(
            paymentStore, paymentFactory, paymentOwner.defaultViewModelCreationExtras
        )
        val paymentClass = PaymentViewModel::class
        val paymentName = paymentClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key matches ViewModelProvider's default key for the class, so any lookup of the
        // class by its default key on the activity's store gets this same instance.
        searchViewModel = paymentHolder.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$paymentName", paymentClass.java
        ) as PaymentViewModel // Shared

        val moduleOwner = requireActivity()
        val moduleStore = moduleOwner.viewModelStore
        val moduleFactory = moduleOwner.defaultViewModelProviderFactory
        val moduleHolder = ViewModelProvider(
            moduleStore, moduleFactory, moduleOwner.defaultViewModelCreationExtras
        )
        val moduleClass = ModuleViewModel::class
        val moduleName = moduleClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // This is the same lookup for the module view model that openDeckList later writes the
        // selection into.
        moduleViewModel = moduleHolder.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$moduleName", moduleClass.java
        ) as ModuleViewModel // Shared

        views.presenter.setTitle(getString(R.string.module_list_title))
        views.presenter.setBackEnabled(false)
        return views.root
    }

    final override fun onQueryChanged(query: String) {
        // Send Query
        val userId = user
        (viewModelHolder.keyParams as ModuleEventBus).queryData.setValue(ModuleEventBus.ModuleQuery(query, userId))
    }

    final override fun onStart() {
        super.onStart()

        views.addListener(this)

        // Search Query
        with(views.searchView) {
            setQueryRefinementEnabled(true)
            // The listener gets the view, not the fragment, and onStop sets it back to null.
            setOnQueryTextListener(SearchQueryListener(views))
        }

        // Module Proxy
        (viewModelHolder.random as ModuleSyncManager).addListener(this)

        views.setActive(true)
    }

    final override fun onStop() {
        super.onStop()

        // These removals mirror onStart, so a stopped fragment gets no view, search or sync
        // callbacks.
        views.removeListener(this)
        views.searchView.setOnQueryTextListener(null)
        (viewModelHolder.random as ModuleSyncManager).removeListener(this)

        // Clearing the query here means the fragment always starts again with an empty search.
        views.setQuery("")

        // Search
        views.setActive(false)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Because it observes with viewLifecycleOwner, the observer detaches when the view is
        // destroyed, so onStop does not need to remove it.
        searchViewModel.state.observe(viewLifecycleOwner, LiveDataObserver(this, 6))
    }

    final override fun onModuleSync(module: ItemRecord) {
        // Progress is shown before the task is queued, and onSearchCancelled is one place that
        // hides it again.
        views.setProgressVisible(true)

        val sync = viewModelHolder.random as ModuleSyncManager
        val record = dbComponent.getDatabase()
        // The task is handed to the sync manager's executor, and the cast requires that executor
        // to be an ExecutorService.
        val task = CdnActionTask(sync, record, module, 5)
        (sync.executor as ExecutorService).execute(task)
    }

    final override fun onDeleteModule(module: ItemRecord) {
        // Only a non-null user for whom isSuperUser() is true sees the confirm dialog; anyone else
        // gets no response at all.
        user?.takeIf { it.isSuperUser() }?.run {
            // Delete Dialog
            with(component.dialogs()) {
                val activity = requireContext()
                val action = CallbackDispatcher(4, this@ModuleListFragment, module)
                showConfirm(activity, "Do you want to delete this module?", "Delete", action)
            }
        }
    }

    final override fun openDeckList(module: ItemRecord) {
        // The module is selected on the activity-scoped view model before navigating, so a
        // fragment that shares that store can read the selection.
        moduleViewModel.select(module)
        val fragment: Fragment = DeckListFragment2()
        val bundle = Bundle()
        bundle.putBoolean("args-is-module", true)
        fragment.arguments = bundle
        navigator.fragmentHost.showFragment(fragment, "deck-list-fragment")
    }

    final override fun onSearchCancelled() {
        views.setProgressVisible(false)
        showInfo( getString(R.string.pc_search_finished_msg) )
    }

    /**
     * With text in the search box, the call clears it and returns false; with an empty box it
     * returns true. For example, the query "abc" gives false, and the next call gives true.
     */
    final override fun isBackEnabled(): Boolean {
        return if( !views.searchView.query.toString().isEmpty() ) {
            views.setQuery("")
            false
        } else {
            true
        }
    }
}
