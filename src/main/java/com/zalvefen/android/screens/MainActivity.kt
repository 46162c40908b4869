/*
 * Hosts the app's main screen. It wires the toolbar, search view, progress bar, bottom navigation
 * and content frame, and hands them to other code through its overridden view accessors and
 * visibility setters. On a start without saved state it does several things: it shows the initial
 * fragment, applies the theme and orientation preferences, starts two RefreshTask jobs on the
 * product and market loaders' executors, and asks for notification permission. It registers itself
 * with the loaders, the importer and the network client in onStart and unregisters in onStop. When
 * news arrives, the visible blog file names go to a FileSaveTask on the importer's executor.
 * exitApp counts launches and may show a rating dialog before exiting.
 */
package com.zalvefen.android.screens

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.ListenerAdapter
import app.config.SettingsProvider
import androidx.appcompat.app.AlertDialog
import app.editor.EditorPresenter
import app.firestore.core.FileSaveTask
import timber.log.Timber
import app.main.MainView
import app.market.MarketLoader
import app.payment.PaymentViewModel
import app.permission.Preferences
import app.products.ProductLoader
import app.products.RefreshTask
import app.theme.ThemeHelper
import app.ui.ThemedActivity
import app.ui.callbacks.DialogActionListener
import app.ui.callbacks.LiveDataObserver
import app.ui.callbacks.PlayStoreDialogListener
import app.billing.PurchaseFragment
import ui.home.HomeFragment
import ui.text.IconSpec
import ui.text.IconTextDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.firestore.FirebaseFirestore
import com.zalvefen.android.R
import com.zalvefen.android.common.prefutil.IntListPreferences
import com.zalvefen.android.databases.models.News
import com.zalvefen.android.databases.models.UserAccount
import com.zalvefen.android.utils.cdn.EncryptedDeckImporter
import java.util.LinkedList
import java.util.concurrent.ExecutorService

open class MainActivity :
    ThemedActivity(),
    MainView,
    EditorPresenter,
    ProductLoader.ProductListener,
    MarketLoader.MarketLoaderListener,
    EncryptedDeckImporter.ImportListener,
    Preferences.Listener {
    /**
     * The lateinit views and loaders are assigned in onCreate, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contentFrame: FrameLayout
    private lateinit var searchView: SearchView
    lateinit var toolbar: Toolbar
    lateinit var progressBar: ProgressBar
    lateinit var productLoader: ProductLoader
    lateinit var marketLoader: MarketLoader
    lateinit var bottomNav: BottomNavigationView
            /**
             * Obtained from the activity's ViewModelStore, so the same instance survives
             * configuration changes; its state is observed at the end of onCreate.
             */
            lateinit var mainViewModel: PaymentViewModel
            @JvmField
            var cacheHandle: UserAccount? = null
    /**
     * Read in onCreate from the component's primary object, which must be a SettingsProvider or
     * the cast throws.
     */
    lateinit var prefs2: IntListPreferences
            lateinit var cdnLoader: EncryptedDeckImporter

    override fun getContentFrame(): FrameLayout {
        return contentFrame
    }

    override fun setProgressVisible(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space; the other
        // visibility setters follow the same rule.
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }
    override fun setSearchVisible(show: Boolean) {
        searchView.visibility = if (show) View.VISIBLE else View.GONE
    }
    override fun getSearchView(): SearchView {
        return searchView
    }
    override fun setBottomBarVisible(show: Boolean) {
        Timber.i("toggleBottomBar %s", show)
        bottomNav.visibility = if (show) View.VISIBLE else View.GONE
    }
    override fun setToolbarVisible(show: Boolean) {
        toolbar.visibility = if (show) View.VISIBLE else View.GONE
    }
    override fun setBackVisible(show: Boolean) {
        // The ?. call does nothing when no support action bar is attached.
        supportActionBar?.setDisplayHomeAsUpEnabled(show)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Preferences are loaded first because the saved-state-free branch below reads the theme
        // and orientation keys from them.
        prefs2 = (getComponent().primary as SettingsProvider)
            .getPreferences()
        setContentView(R.layout.activity_main)

        bottomNav = findViewById(R.id.bottom_navigation)
        contentFrame = findViewById(R.id.content_frame)
        val swipeLayout = findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        progressBar = findViewById(R.id.progressBar)
        toolbar = findViewById(R.id.toolbar)
        searchView = toolbar.findViewById(R.id.searchView)

        progressBar.isIndeterminate = true

        val str = getString(R.string.app_name)
        setSupportActionBar(toolbar)
        // The title is set and the bar shown only if app_name is non-empty, and the up arrow
        // starts disabled either way until setBackVisible changes it.
        if (supportActionBar != null) {
            if (str.isNotEmpty())
            {
                supportActionBar!!.title = str
                supportActionBar!!.show()
            }
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        }

        bottomNav.setOnItemSelectedListener(ListenerAdapter(this, 1))
        val menu = bottomNav.menu
        // Each tab icon is replaced by an IconTextDrawable built from a named IconSpec, overriding
        // any icon from the menu resource.
        menu.findItem(R.id.fragment_home)
            .setIcon(IconTextDrawable(
                this, IconSpec("miro home")
            ))
        menu.findItem(R.id.fragment_results)
            .setIcon(IconTextDrawable(
                this, IconSpec("miro person")
            ))
        menu.findItem(R.id.fragment_settings)
            .setIcon(IconTextDrawable(
                this, IconSpec("miro settings")
            ))
        menu.findItem(R.id.fragment_increase)
            .setIcon(IconTextDrawable(
                this, IconSpec("miro shopping cart")
            ))
        menu.findItem(R.id.fragment_licences)
            .setIcon(IconTextDrawable(
                this, IconSpec("miro list alt")
            ))
        mainViewModel = ViewModelProvider(
            viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras
        ).get(PaymentViewModel::class.java)
        marketLoader = MarketLoader()
        productLoader = ProductLoader()
        cdnLoader = EncryptedDeckImporter()

        // This block runs only when there is no saved state, so recreation after a configuration
        // change does not repeat the fragment reset, theme, orientation, refreshes or permission
        // request.
        if (bundle == null)
        {
            // resetTo installs PurchaseFragment under the tag "initializer-fragment" as the first
            // screen.
            getComponent().navigator().fragmentHost.resetTo(PurchaseFragment(), "initializer-fragment")


            // The theme key defaults to false, so the theme is applied only after it has been
            // switched on.
            if (prefs2.getBoolean(
                    getString(R.string.pref_key_theme),
                    false)) {
                    ThemeHelper.applyTheme(this, true)
            }

            // The orientation is stored as a string and parsed, and a non-numeric value makes
            // parseInt throw NumberFormatException. Values other than 0, 1 and 2 leave the
            // orientation unchanged; e.g. "1" selects sensor portrait.
            val preferredOrientation = Integer.parseInt(prefs2.getString(
                getString(R.string.pref_key_screen_orientation),
                getString(R.string.pref_default_screen_orientation)))

            when (preferredOrientation) {
                0 -> requestedOrientation = ActivityInfo
                    .SCREEN_ORIENTATION_USER
                1 -> requestedOrientation = ActivityInfo
                    .SCREEN_ORIENTATION_SENSOR_PORTRAIT
                2 -> requestedOrientation = ActivityInfo
                    .SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }

            // Both refreshes run on their loader's executor.
            val firestore = FirebaseFirestore.getInstance()
            val marketItemDao = router.getDatabase().marketItemDao()
            // The last RefreshTask argument selects the job: 0 with the product loader and market
            // item DAO, 2 with the market loader and news DAO.
            val productTask = RefreshTask(productLoader, marketItemDao, firestore, 0)
            (productLoader.executor as ExecutorService).execute(productTask)

            val firestore1 = FirebaseFirestore.getInstance()
            val newsDao = router.getDatabase().newsDao()
            val marketTask = RefreshTask(marketLoader, newsDao, firestore1, 2)
            (marketLoader.executor as ExecutorService).execute(marketTask)

            // The request is made only on API 33 and above, where POST_NOTIFICATIONS is a runtime
            // permission, and only if it is not yet granted. Request code 1 is the value the
            // onPermission callbacks test for.
            if (ContextCompat.checkSelfPermission(getComponent().getNetworkClient().activity, Manifest
                    .permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED &&
                android.os.Build.VERSION.SDK_INT >= 33) {
                ActivityCompat.requestPermissions(getComponent().getNetworkClient().activity, arrayOf(Manifest
                        .permission.POST_NOTIFICATIONS), 1)
            }
        }
        // LiveData with this activity as lifecycle owner delivers only while it is started and
        // drops the observer on destroy, so re-observing after recreation does not pile up
        // observers.
        mainViewModel.state
            .observe(
            this, LiveDataObserver(this, 0)
        )
    }
    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // setIntent makes later getIntent calls return the new intent instead of the one that
        // first launched the activity.
        setIntent(intent)
        // Every new intent sends the user to HomeFragment under the tag "landing-fragment".
        getComponent().navigator().fragmentHost
            .navigate(
            HomeFragment(), true,
            false, "landing-fragment", true
        )
    }

    override fun onStart() {
        super.onStart()

        // These registrations pair with the unregistrations in onStop, so the activity is not kept
        // as a listener while stopped.
        productLoader.register(this)
        marketLoader.register(this)
        cdnLoader.register(this)
        getComponent().getNetworkClient().addListener(this)
    }

    override fun onStop() {
        super.onStop()

        productLoader.unregister(this)
        marketLoader.unregister(this)
        cdnLoader.unregister(this)
        getComponent().getNetworkClient().removeListener(this)
    }

    override fun exitApp() {
        Timber.d("incrementing launch count ... ")
        // The stored count defaults to 0 and is incremented before saving, so the first call
        // stores 1.
        val number: Int = prefs.sharedPreferences().getInt(
            getString(R.string.pref_key_launch_count),
            0,
        ) + 1

        val launchCountKey = getString(R.string.pref_key_launch_count)
        val editor = prefs.sharedPreferences().edit()
        editor.putInt(launchCountKey, number)
        editor.apply()
        // Prompt for a rating on every sixth launch unless a rating was already given.
        if (number % 6 == 0
            && !prefs.getBoolean(getString(R.string.pref_key_rating_set), false)) {
            Timber.d("showing review dialog ... ")
            // The dialog cannot be cancelled, so one of its two buttons must handle what follows,
            // and super.exitApp is not called on this path.
            AlertDialog.Builder(this)
                .setTitle(R.string.title_rate_app)
                .setMessage(R.string.message_rate_app)
                .setPositiveButton(
                    R.string.action_confirm,
                    PlayStoreDialogListener(this)
                )
                .setNegativeButton(
                    R.string.action_deny,
                    DialogActionListener(this, 0 ),
                )
                .setCancelable(false)
                .create()
                .show()
        } else {
            // With no dialog the app exits at once; e.g. at count 7, 7 % 6 is 1, so this branch
            // runs.
            super.exitApp()
        }
    }

    /**
     * Only request code 1 produces a message, and other codes are ignored.
     */
    override fun onPermissionDeclined(requestId: Int) {
        when (requestId) {
            1 -> {
                Timber.w(".onPermissionDeclined post-notifications")
                toastsHelper
                    .showMessage(
                    "Notification permission denied. App will not work as expected." +
                            " Grant POST_NOTIFICATIONS permission from settings.", "info")
            }
        }
    }

    /**
     * Reached when the user also chose not to be asked again; request code 1 gets the same message
     * as a plain decline.
     */
    override fun onPermissionDeclinedDontAskAgain(requestId: Int) {
        when (requestId) {
            1 -> {
                Timber.w(".onPermissionDeclined post-notifications")
                toastsHelper
                    .showMessage(
                    "Notification permission denied. App will not work as expected." +
                            " Grant POST_NOTIFICATIONS permission from settings.", "info")
            }
        }
    }

    override fun onPermissionGranted(requestId: Int) {
        if (requestId == 1) {
            Timber.i(".onPermissionGranted post-notifications")
        }
    }

    override fun onRefreshProductsSuccess() {
        Timber.i("onRefreshProductsUseCaseSuccess")
    }

    override fun onNewsRefreshed(marketItems: ArrayList<News>?) {
        Timber
            .i("onRefreshNewsUseCaseSuccess %s", marketItems)

        // A null or empty list only logs, and no flag is set and no save task is started.
        if (!marketItems.isNullOrEmpty())
        {
            // The market-update flag is stored before invalidateOptionsMenu so that the rebuilt
            // menu can read it.
            prefs.put(
                getString(R.string.pref_key_market_update), true)
            invalidateOptionsMenu()
            val files = LinkedList<String>()

            // Only visible items of type "blog" contribute file names; e.g. visible blog, hidden
            // blog and visible video give one file.
            for (mItem in marketItems) {
                if (mItem.type == "blog" && !mItem.isHidden) {
                    files.add(mItem.file)
                }
            }
            val database = router.getDatabase()
            // The task is queued on the importer's executor even when the list is empty, e.g. when
            // every item is hidden or not a blog.
            val saveTask = FileSaveTask(
                cdnLoader,
                files,
                database,
                2,
            )
            (cdnLoader.executor as ExecutorService).execute(saveTask)
        }
        Timber.i("onRefreshMarketItemsUseCaseSuccess")
    }

    override fun onImportComplete() {
        Timber.i("onJsonCDNUseCaseSuccess")
    }

    companion object {
        /** The request code of the notification permission request (see onCreate). */
        @JvmField
        var requestCode = 1
    }
}
