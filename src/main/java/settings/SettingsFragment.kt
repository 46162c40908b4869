/*
 * Hosts the app's preference screen and reacts to it. Taps on single preferences are routed by key
 * in onPreferenceTreeClick to text dialogs, other fragments, external intents or background
 * annotation jobs. Changes to stored values arrive through onSharedPreferenceChanged. The change
 * listener and both presenter listeners are attached in onResume and detached in onPause, so
 * onFileReady and onImportSucceeded only reach this fragment while it is resumed.
 * onCreatePreferences must run before the others because it assigns the lateinit fields they use.
 * Import takes two steps: a file picker opened with request code 1, then onActivityResult hands
 * the chosen URI to a worker on the import presenter's executor.
 */
package settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference

import app.firestore.core.CallbackRunnable
import app.config.SettingsProvider
import app.core.Presenters
import app.decks.LiveDataDispatcher
import app.dialogs.DialogFactory
import app.dialogs.MessageDialog
import app.files.FileType
import app.files.FileUtils
import app.files.RequestLogViewer
import app.dispatch.Dispatcher
import timber.log.Timber
import app.payment.PaymentViewModel
import app.tasks.BaseActivity
import app.ui.ThemedDialogFragment
import app.ui.callbacks.AppNavigator
import app.util.CommonUtils
import com.zalvefen.android.R
import com.zalvefen.android.databases.models.UserAccount
import com.zalvefen.android.utils.annotation.AnnotationExportPresenter
import com.zalvefen.android.utils.annotation.AnnotationImportPresenter
import com.zalvefen.android.utils.annotation.AnnotationWorkerTask
import org.eu.thedoc.basemodule.screens.oss.LicenseFragment

import java.io.File
import java.util.concurrent.ExecutorService

class SettingsFragment : ThemedDialogFragment(), SharedPreferences.OnSharedPreferenceChangeListener,
    MessageDialog.Listener, AnnotationExportPresenter.AnnotationExportPresenterView, AnnotationImportPresenter.AnnotationImportPresenterView {

    /**
     * Assigned in onCreatePreferences and disabled there straight away; reading either field
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var exportPreference: Preference
    lateinit var importPreference: Preference
    /**
     * Exposed as a plain Java field so other code can assign it. The export and import branches
     * refuse to run while it is null and otherwise require isPro or isSuperUser.
     */
    @JvmField
    var user: UserAccount? = null
    /**
     * Holds the instance from Presenters.getInstance. Its importPresenter and exportPresenter are
     * cast to the annotation presenter types wherever they are used, so any other type there would
     * throw ClassCastException.
     */
    lateinit var managers: Presenters


    /**
     * Compares the key with string resources in order, and the first match handles the click.
     * Handled keys return true; unmatched keys return whatever the superclass decides.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        when (preference.key) {
            getString(R.string.show_privacy_policy) -> {
                try {
                    components().dialogs()
                    val ctx: Context = requireActivity()
                    val fragMan: FragmentManager = parentFragmentManager
                    // Reads the bundled markdown asset into a string and shows it in a text
                    // dialog. A missing asset or a detached fragment lands in the catch and is
                    // reported as an info message.
                    DialogFactory.showText(
                        fragMan,
                        ctx.getString(R.string.privacy_policy),
                        FileUtils.readStreamToString(ctx.assets.open("privacy_policy.md")),
                        false
                    )
                } catch (e: Exception) {
                    showError(e.toString(), "info")
                }
            }

            // Same flow as the privacy policy branch, with a different title and asset.
            getString(R.string.show_terms_and_conditions) -> {
                try {
                    components().dialogs()
                    val ctx: Context = requireActivity()
                    val fragMan: FragmentManager = parentFragmentManager
                    DialogFactory.showText(
                        fragMan,
                        ctx.getString(R.string.terms_and_conditions),
                        FileUtils.readStreamToString(ctx.assets.open("terms_and_conditions.md")),
                        false
                    )
                } catch (e: Exception) {
                    showError(e.toString(), "info")
                }
            }

            getString(R.string.show_open_source_licenses) -> {
                val navigator: AppNavigator = components().navigator()
                // The asset name reaches LicenseFragment through its arguments under the
                // args-file-name key.
                val bundle = Bundle().apply { putString("args-file-name", "open_source_licenses.json") }
                val frag: Fragment = LicenseFragment().also { it.arguments = bundle }
                navigator.fragmentHost.showFragment(frag, "license-fragment")
                // The toolbar toggle stays off while the license screen is shown; onViewCreated
                // switches it back on when this fragment's view is created again.
                components().toolbarToggle().setEnabled(false)
            }

            getString(R.string.send_email) -> {
                try {
                    // ACTION_SENDTO with a bare mailto: URI narrows the chooser to email apps, and
                    // the recipient and subject travel as extras.
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:")
                        putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@app.example"))
                        putExtra(Intent.EXTRA_SUBJECT, "Email from com.example.app:2025.3.2")
                    }
                    // Any exception from building or starting the chooser goes to onMessage
                    // instead of crashing the screen.
                    requireContext().startActivity(Intent.createChooser(intent, "Send Email"))
                } catch (e: Exception) {
                    onMessage(e.toString())
                }
            }

            getString(R.string.app_telegram_group) -> {
                val ctx: Context = requireContext()
                try {
                    // A failure to open the link is only logged, and the user sees no message.
                    Dispatcher.openUrl(ctx, "https://t.me/example_group")
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            getString(R.string.settings_key_export_annotations) -> {
                // Copied into a local val so that the smart cast to non-null holds across the
                // checks, which the mutable property would not allow.
                val user = this.user
                if (user != null) {
                    if (user.isPro() || user.isSuperUser()) {
                        // Export runs off the main thread: a CallbackRunnable built with the
                        // constant 4 is queued on the presenter's executor, which must be an
                        // ExecutorService or the cast throws. The resulting file reaches
                        // onFileReady only while this fragment is registered as a listener.
                        val presenter = managers.exportPresenter as AnnotationExportPresenter
                        val database = components().dataComponent().getDatabase()
                        (presenter.executor as ExecutorService).execute(CallbackRunnable(4, presenter, database))
                    } else {
                        showError("This feature is only available for pro users", "err")
                    }
                } else {
                    showError("User is null", "err")
                }
            }

            getString(R.string.settings_key_import_annotations) -> {
                val user = this.user
                if (user != null) {
                    if (user.isPro() || user.isSuperUser()) {
                        // Opens a JSON file picker with request code 1, and onActivityResult
                        // handles that code.
                        dispatcher.pickFile(1, FileType.JSON.mime)
                    } else {
                        showError("This feature is only available for pro users", "err")
                    }
                } else {
                    showError("User is null", "err")
                }
            }
            getString(R.string.settings_key_requests_log_content) -> {
                RequestLogViewer.show(requireContext())
            }

            getString(R.string.settings_key_card_settings) -> {
                val navigator: AppNavigator = components().navigator()
                // Unlike the license branch, this branch leaves the toolbar toggle as it is.
                val frag2: Fragment = CardSettingsFragment()
                navigator.fragmentHost.showFragment(frag2, "card-settings-fragment")
            }

            else -> return super.onPreferenceTreeClick(preference)
        }
        // Reached only after a handled key, because the else branch returns directly.
        return true
    }

    /**
     * Undoes the registrations made in onResume so that no callbacks reach a paused fragment. The
     * !! throws if the manager has no SharedPreferences.
     */
    override fun onPause() {
        super.onPause()
        preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(this)
        (managers.importPresenter as AnnotationImportPresenter).removeListener(this)
        (managers.exportPresenter as AnnotationExportPresenter).removeListener(this)
    }

    /**
     * Shares the exported file as JSON through a content URI, using the authority from
     * FileUtils.getAuthority.
     */
    override fun onFileReady(file: File) {
        val authority: String = FileUtils.getAuthority(requireContext())
        val mimeType = FileType.JSON.mime
        dispatcher.shareFile(requireContext(), authority, file, mimeType)
    }

    /**
     * Success is shown through showError with the info kind, the same route that errors take.
     */
    override fun onImportSucceeded() {
        showError(getString(R.string.success), "info")
    }

    /**
     * Registers again every time the screen returns to the foreground, pairing with the removals
     * in onPause.
     */
    override fun onResume() {
        super.onResume()
        preferenceManager.sharedPreferences!!.registerOnSharedPreferenceChangeListener(this)
        (managers.importPresenter as AnnotationImportPresenter).addListener(this)
        (managers.exportPresenter as AnnotationExportPresenter).addListener(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Setting the name before inflating makes the whole screen read and write the _settings
        // file instead of the default preferences.
        this.preferenceManager.sharedPreferencesName = "_settings"
        setPreferencesFromResource(R.xml.app_preferences, rootKey)
        (requireActivity() as BaseActivity).setToolbarSubtitle("Settings")
        // The !! throws if the XML has no preference under this key.
        this.exportPreference = findPreference(getString(R.string.settings_key_export_annotations))!!
        this.exportPreference.isEnabled = false

        this.importPreference = findPreference(getString(R.string.settings_key_import_annotations))!!
        this.importPreference.isEnabled = false
        // Assigned here, which is before onResume uses it.
        this.managers = Presenters.getInstance(requireContext())
    }

    /**
     * Handles only the reset button. It writes default values back for a fixed set of keys,
     * re-applies the settings and recreates the activity; any other item returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.reset_btn) {
            (components().primary as SettingsProvider).getPreferences().putString(getString(R.string.settings_key_lang), getString(R.string.def_val_language))
            (components().primary as SettingsProvider).getPreferences().putString(getString(R.string.settings_key_timer_display_option), getString(R.string.def_val_timer_display_option))
            (components().primary as SettingsProvider).getPreferences().putString(getString(R.string.settings_key_rotation), getString(R.string.def_val_rotation))
            // The seek duration is stored as an Int, so it goes through a raw SharedPreferences
            // editor instead of the putString and putBoolean helpers used for the other keys, and
            // apply writes it asynchronously.
            val store = (components().primary as SettingsProvider).getPreferences()
            val seekDurationKey = getString(R.string.settings_key_double_tap_seek_duration)
            val seekDuration = resources.getInteger(R.integer.def_val_double_tap_seek_duration)
            val editor = store.sharedPreferences().edit()
            editor.putInt(seekDurationKey, seekDuration)
            editor.apply()
            (components().primary as SettingsProvider).getPreferences().putString(getString(R.string.settings_key_crash_report_date_format), 1.toString())
            (components().primary as SettingsProvider).getPreferences().putString(getString(R.string.settings_key_backup_schedule), getString(R.string.def_val_backup_schedule))
            (components().primary as SettingsProvider).getPreferences().putString(getString(R.string.settings_key_diff_card_sides), getString(R.string.def_val_diff_card_sides))

            (components().primary as SettingsProvider).getPreferences().putBoolean(getString(R.string.settings_key_bottom_sheet_virtual_keys), false)

            (components().primary as SettingsProvider).getPreferences().putBoolean(getString(R.string.settings_key_remove_answered), true)
            (components().primary as SettingsProvider).getPreferences().putBoolean(getString(R.string.settings_key_show_search_subtitle), false)
            (components().primary as SettingsProvider).getPreferences().putBoolean(getString(R.string.settings_key_auto_backup), false)
            (components().primary as SettingsProvider).getPreferences().putBoolean(getString(R.string.settings_key_prevent_accidental_backup_restore), false)
            // initSettings runs only after every write, and recreate then rebuilds the activity so
            // the restored values take effect.
            CommonUtils.initSettings(requireContext(), (components().primary as SettingsProvider).getPreferences(), 1)
            requireActivity().recreate()
            showError(getString(R.string.success), "info")

            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the state is shared with that activity's other fragments.
        // Observing with viewLifecycleOwner stops delivery once this view is destroyed.
        val viewModel: PaymentViewModel = ViewModelProvider(requireActivity())[PaymentViewModel::class.java]
        // The observer is a LiveDataDispatcher built with the constant 6 and this fragment.
        viewModel.state.observe(viewLifecycleOwner, LiveDataDispatcher(6, this))
        // Switches back on the toolbar toggle that the license branch turned off.
        components().toolbarToggle().setEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        // Items from general_menu are delivered to onOptionsItemSelected.
        menuInflater.inflate(R.menu.general_menu, menu)
    }

    /**
     * Acts on two keys and ignores all others. Both branches parse the stored string with toInt,
     * so a non-numeric value throws NumberFormatException.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            getString(R.string.settings_key_crash_report_date_format) -> {
                // Falls back to "1" when the key is missing; the parsed number goes to
                // initSettings and the activity is recreated.
                val nightMode: Int = sharedPreferences!!.getString(
                    getString(R.string.settings_key_crash_report_date_format),
                    1.toString()
                )!!.toInt()
                CommonUtils.initSettings(requireContext(), (components().primary as SettingsProvider).getPreferences(), nightMode)
                requireActivity().recreate()
            }

            getString(R.string.settings_key_rotation) -> {
                // Values outside 0 to 2 leave the orientation unchanged. For example, "1" parses
                // to 1, which locks the screen to portrait but still lets the sensor choose
                // upright or upside down.
                val rotation = sharedPreferences!!.getString(key, getString(R.string.def_val_rotation))!!.toInt()
                val activity: Activity = requireActivity()
                when (rotation) {
                    // 0 hands rotation back to the user's system setting.
                    0 -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                    1 -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

                    2 -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }
            }
        }
    }


    /**
     * Only request code 1 is handled; other codes and cancelled picks do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Result of the file picker opened for importing annotations
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val importer = managers.importPresenter as AnnotationImportPresenter
                    val db = components().dataComponent().getDatabase()
                    // data!! throws if RESULT_OK arrives without an Intent. The URI may still be
                    // null and is passed unchanged to AnnotationWorkerTask, which runs on the
                    // import presenter's executor with the constant 0.
                    val uri: Uri? = data!!.data
                    (importer.executor as ExecutorService).execute(AnnotationWorkerTask(importer, uri, db, 0))
                }
            }
        }

    }
}
