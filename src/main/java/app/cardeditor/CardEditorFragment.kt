/*
 * Hosts a card editing form and ties it to the presenters and the database. onCreateView builds
 * the form and every lateinit collaborator, onViewCreated applies two boolean preferences and
 * observes the activity-scoped DeckViewModel, and onStart and onStop add and remove the same
 * listener registrations, so presenter callbacks reach the fragment only while it is started. Menu
 * actions go through saveCard, which checks the card built from the form and queues
 * UpsertCardTask; the outcome comes back through onCardSaved with the request code that picks the
 * follow-up. notifyEdited(true) is set before a save is queued and reset to false by onCardSaved,
 * hideProgress, onMessage and showError.
 */
package app.cardeditor

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import androidx.appcompat.app.AlertDialog
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.cards.CardDetailPresenter
import app.cards.CardEditPresenter
import app.cards.GenerateCardTask
import app.cards.SyncPresenter
import app.cards.UpsertCardTask
import database.DatabaseProvider
import app.norsaren.DeckViewModel
import app.dictionary.WordDefinitionDialog
import app.files.FragmentUtils
import app.config.SettingsProvider
import app.ui.ThemedFragment
import app.ui.color.ColorPicker
import app.ui.color.ColorSelectListener
import app.ui.color.ColorShape
import app.ui.callbacks.AppNavigator
import ui.text.IconSpec
import ui.text.IconTextDrawable
import com.google.android.material.snackbar.Snackbar
import com.zalvefen.android.R
import com.zalvefen.android.common.prefutil.IntListPreferences
import com.zalvefen.android.databases.models.Card
import com.zalvefen.android.databases.models.ModuleEntity
import java.util.concurrent.ExecutorService
import timber.log.Timber

open class CardEditorFragment : ThemedFragment(), EditorPresenter.EditorListener,
    CardDetailPresenter.CardDetailView, CardEditPresenter.CardEditView,
    SyncPresenter.SyncView, WordDefinitionDialog.WordListener {

    @JvmField var currentCard: ModuleEntity? = null

    lateinit var preferences: IntListPreferences

    lateinit var components: SettingsProvider

    lateinit var database: DatabaseProvider

    lateinit var editorView: CardEditForm

    lateinit var navigator: AppNavigator

    lateinit var viewModel: DeckViewModel

    /**
     * Read once in onViewCreated and passed to GenerateCardTask by deleteCard.
     */
    var autoPlay = false

    override fun showPosition(rowNumber: Int) {
        Timber.d("showPosition %s", rowNumber)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.card_editor_menu, menu)
        menu.findItem(R.id.next_card).icon = IconTextDrawable(
            requireContext(),
            IconSpec("miro done all")
        )
    }

    /**
     * All lateinit fields are assigned here, and onViewCreated, onStart and the handlers read
     * them, so calling any of those first throws UninitializedPropertyAccessException.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, parent: ViewGroup?, bundle: Bundle?): View {
        editorView = CardEditForm(
            layoutInflater,
            parent,
            component.getBillingClient(),
            component.getPrefCache()
        )
        components = SettingsProvider()
        database = DatabaseProvider.getInstance(requireContext())
        navigator = component.navigator()
        preferences = SettingsProvider(requireContext()).getPreferences()
        // Scoped to the activity, so the same DeckViewModel instance is shared with other
        // fragments of that activity and outlives a recreated view.
        viewModel = ViewModelProvider(requireActivity()).get(DeckViewModel::class.java)
        editorView.presenter.setBottomBarVisible(false)
        return editorView.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both preferences default to false when the key is missing, and they are read again each
        // time the view is created.
        val showLineNumbers =
            preferences.getBoolean(getString(R.string.show_line_info_user_pref_id), false)
        autoPlay =
            preferences.getBoolean(getString(R.string.auto_play_user_pref_id), false)
        editorView.backEditor.lineNumbersEnabled = showLineNumbers
        editorView.frontEditor.lineNumbersEnabled = showLineNumbers
        // Tied to viewLifecycleOwner, so observation stops when the view is destroyed even if the
        // fragment stays.
        viewModel
            .liveData
            .observe(viewLifecycleOwner, EditorObserver(this, 0))
    }

    override fun onTextSelected(word: String?) {
        // A child of this fragment, so the dialog's listener resolves to this editor.
        val fragmentManager = childFragmentManager
        val dialog = WordDefinitionDialog()
        val arguments = Bundle()
        arguments.putString("args-word", word)
        dialog.arguments = arguments
        // The dialog is added as a child of this fragment, and the word is stored as given,
        // including null.
        FragmentUtils.show(fragmentManager, dialog, "dictionary-dialog-fragment")
    }

    /**
     * msg matches the request codes that onMenuItemSelected passes to saveCard, for example
     * next_card gives "req-code-save-and-clear", which runs deleteCard, and save_card gives
     * "req-code-save-and-exit", which navigates up; any other value, including null, only shows
     * the saved message.
     */
    override fun onCardSaved(msg: String?) {
        editorView.notifyEdited(false)
        showInfo(getString(R.string.card_saved))
        when (msg) {
            "req-code-save-and-clear" -> deleteCard()
            "req-code-save-and-exit" -> navigator.navigateUp()
        }
    }

    override fun hideProgress() {
        editorView.notifyEdited(false)
        showInfo(getString(R.string.no_data_found))
    }

    override fun onStart() {
        super.onStart()
        // Each cast throws ClassCastException if the store is not the expected presenter type.
        editorView.addListener(this)
        editorView.chipGroup.setOnCheckedStateChangeListener(editorView)
        (components.setStore as CardDetailPresenter).addListener(this)
        (components.queueStore as CardEditPresenter).addListener(this)
        (components.treeStore as SyncPresenter).addListener(this)
    }

    override fun showCard(cardEntity: Card?) {
        editorView.bindModel(cardEntity)
    }

    /**
     * Undoes every registration from onStart in the same order.
     */
    override fun onStop() {
        super.onStop()
        editorView.removeListener(this)
        editorView.chipGroup.setOnCheckedStateChangeListener(null)
        (components.setStore as CardDetailPresenter).removeListener(this)
        (components.queueStore as CardEditPresenter).removeListener(this)
        (components.treeStore as SyncPresenter).removeListener(this)
    }

    override fun showWord(word: String) {
        editorView.rootView.run {
            Snackbar.make(this, "No definition found for $word", Snackbar.LENGTH_LONG).apply {
                // Retry reopens a fresh definition dialog for the same word.
                setAction("Retry") {
                    onTextSelected(word)
                }
            }.show()
        }
    }

    override fun onMessage(message: String?) {
        super.onMessage(message)
        editorView.notifyEdited(false)
    }

    /**
     * Returns true only for the three handled items; other ids return false so another handler can
     * take them.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.next_card -> saveCard(editorView.buildModel(), "req-code-save-and-clear")
            R.id.save_card -> saveCard(editorView.buildModel(), "req-code-save-and-exit")
            R.id.clear_card -> {
                // deleteCard runs only on OK; cancel just closes the dialog.
                AlertDialog.Builder(requireContext())
                    .setMessage("Do you want to delete this card ?")
                    .setTitle("Delete")
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                            deleteCard()
                        }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
            else -> return false
        }
        return true
    }

    /**
     * Hands off to the two-argument showError, which this class does not define.
     */
    override fun showError(message: String) {
        editorView.notifyEdited(false)
        showError(message, "err")
    }

    fun showCard2(card: Card) {
        editorView.notifyEdited(false)
        editorView.bindModel(card)
    }

    /**
     * isLight picks both the palette and which of the card's two colours starts selected; card!!
     * throws on a null card, and Color.parseColor throws IllegalArgumentException on an unparsable
     * string.
     */
    override fun onItemChecked(card: Card?, isLight: Boolean) {
        val builder = ColorPicker(requireContext())
        builder.setColors(if (isLight) R.array.color_light_grid else R.array.color_dark_grid)
        builder.selectedColor = Color.parseColor(
            if (isLight) card!!.colors.light else card!!.colors.dark
        )
        builder.shape = ColorShape.SQUARE
        builder.listener = object : ColorSelectListener {
            override fun onColorSelected(newColor: Int) {
                // The chosen colour is written as hex to the matching view on the form, not to the
                // card itself.
                CardEditForm.applyColorTag(
                    if (isLight) editorView.lightColorView else editorView.darkColorView,
                    FragmentUtils.toColorHex(newColor)
                )
            }
        }
        builder.show()
    }

    /**
     * A null card only shows "Try again!". Type 0 needs a non-blank question and answer, while
     * types 1 and 2 need a non-blank question of at most 200 characters (201 is rejected, 200
     * passes). Any other type goes straight to saving.
     */
    fun saveCard(cardEntity: Card?, msg: String) {
        cardEntity?.let { card ->
            if (card.type == 0) {
                // !isNotBlank() is true for empty or whitespace-only text.
                if (!card.question.isNotBlank()
                    || !card.answer.isNotBlank()) {
                    showError("Can't save empty card", "err")
                    return
                }
            }  else if (card.type == 1) {
                if (card.question.length > 200) {
                    showError("Words in summary should be less than 200", "err")
                    return
                } else if (!card.question.isNotBlank()) {
                    showError("Can't save empty card", "err")
                    return
                }
            } else if (card.type == 2) {
                if (card.question.length > 200) {
                    showError("Words in question should be less than 200", "err")
                    return
                } else if (!card.question.isNotBlank()) {
                    showError("Can't save empty card", "err")
                    return
                }
            }
            // Set before the task is queued; a failing check above returns before this point.
            editorView.notifyEdited(true)
            val presenter = components.queueStore as CardEditPresenter
            // The task receives the card DAO and the presenter, and msg is passed along as the
            // request code.
            val deck = database.database.cardDao()
            (presenter.executor as ExecutorService).execute(
                UpsertCardTask(presenter, card, deck, msg)
            )

        } ?: showInfo("Try again!")
    }

    /**
     * Called both after a save-and-clear and after a confirmed delete; it queues GenerateCardTask
     * on the edit presenter's executor with currentCard and autoPlay.
     */
    fun deleteCard() {
        val presenter = components.queueStore as CardEditPresenter
        val deck = database.database.cardDao()
        (presenter.executor as ExecutorService).execute(
            GenerateCardTask(presenter, currentCard, deck, autoPlay)
        )
    }
}
