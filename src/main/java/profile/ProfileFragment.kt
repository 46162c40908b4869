/*
 * Profile screen that shows the user's decks and handles Google sign-in through Firebase, logout,
 * deck access checks and links to subscription management. onCreateView pulls collaborators from
 * the component and from activity-scoped view models. onViewCreated sets up the sign-in client and
 * Firebase auth and starts observing payment state. The MainView callbacks route user actions to
 * the navigator's fragment host. The currentUser field, which this class only reads, gates the
 * logout item, deck opening and the subscription link. updateUI refreshes the menu and loads the
 * user's Firestore document.
 */
package profile

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import app.auth.DelegatingCallback
import app.auth.ListenerAdapter
import app.auth.ProfileCompletionListener
import app.norsaren.AppComponents
import app.norsaren.DeckViewModel
import app.ui.ThemedFragment
import app.ui.callbacks.AppNavigator

import com.google.android.gms.auth.api.identity.GetSignInIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.AuthResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.firestore.FirebaseFirestore
import com.zalvefen.android.R
import com.zalvefen.android.databases.models.ModuleEntity
import com.zalvefen.android.databases.models.UserAccount
import com.zalvefen.android.screens.subscription.SubscriptionViewModel

import contract.IntentResultContract

import timber.log.Timber

import app.di.DataComponent
import app.di.DeckComponent

import app.payment.PaymentViewModel

import ui.text.IconSpec
import ui.text.IconTextDrawable

import currentlyreading.CurrentlyReadingDeckFragment
import userdecks.UserDeckFragment
import completeddecks.CompletedDeckFragment
import bookmarkeddecks.BookmarkedDeckFragment
import annotateddecks.AnnotatedDeckFragment

open class ProfileFragment : ThemedFragment(), MainPresenter.MainView {
    /**
     * The launcher is registered in a property initializer, so it exists before the fragment
     * starts, which registerForActivityResult requires. Its callback uses signInClient and auth,
     * which are assigned in onViewCreated, so a result can only be handled after that point.
     */
    val resultLauncher = registerForActivityResult(
        IntentResultContract()
    ) { result ->
        // The Google credential signs in to Firebase; ListenerAdapter kind 2 finishes the sign-in.
        val credential = signInClient.getSignInCredentialFromIntent(result.data)
        auth.signInWithCredential(GoogleAuthProvider.getCredential(credential.googleIdToken, null))
            .addOnCompleteListener(requireActivity(), ListenerAdapter(this, 2) as OnCompleteListener<AuthResult>)
    }
    lateinit var binding: Card2
    lateinit var profileViewModel: PaymentViewModel
    lateinit var auth: FirebaseAuth
    private lateinit var signInClient: SignInClient
    @JvmField
    var currentUser: UserAccount? = null
    private lateinit var readerViewModel: DeckViewModel
    lateinit var settings: AppComponents
    private lateinit var firestore: FirebaseFirestore
    private lateinit var preferencesRepo: DeckComponent
    lateinit var billingHelper: DataComponent
    private lateinit var navigator: AppNavigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Every lateinit collaborator is assigned here or in onViewCreated, and the start, menu
        // and click callbacks assume both have run. The view models are scoped to the activity, so
        // other fragments of that activity share them.
        binding = Card2(inflater, container, component.billingClient)
        preferencesRepo = component.deckComponent()
        billingHelper = component.dataComponent()
        navigator = component.navigator()
        settings = preferencesRepo.getAppComponents()
        profileViewModel = ViewModelProvider(requireActivity()).get(PaymentViewModel::class.java)
        readerViewModel = ViewModelProvider(requireActivity()).get(DeckViewModel::class.java)
        firestore = FirebaseFirestore.getInstance()
        // Loading is switched off here but switched on again in onViewCreated, so the view is in
        // the loading state when it first appears.
        binding.setLoading(false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // attach in onStart pairs with detach in onStop, so the binding holds this fragment only
        // while it is started.
        binding.attach(this)
    }

    override fun onStop() {
        super.onStop()
        binding.detach(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.setTitle("Profile")
        // Bound to viewLifecycleOwner, so observation stops when the view is destroyed. Each
        // emission goes to a new UserProfileObserver of kind 0.
        profileViewModel.state.observe(viewLifecycleOwner){
            UserProfileObserver(this, 0).onChanged(it)
        }
        binding.header.setBackVisible(false)
        binding.setLoading(true)

        // signInClient and auth are assigned only here. signIn, logout and the result launcher all
        // use them, so none of those may run before this point.
        signInClient = Identity.getSignInClient(requireContext())

        auth = FirebaseAuth.getInstance()
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        menuInflater: MenuInflater
    ) {
        menuInflater.inflate(R.menu.menu_main, menu)
        val menuItem = menu.findItem(R.id.action_logout)
        menuItem.setIcon(
            IconTextDrawable(
                context, IconSpec("miro logout")
            )
        )
        // The logout item is shown only for a non-null paid user. The invalidateOptionsMenu call
        // in updateUI re-runs this check.
        val user = currentUser
        menuItem.setVisible(user != null && user.isPaid())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        if (id == R.id.action_logout) {

            val user = currentUser
            // Logout signs out of Firebase, then Google, then resets the view model to a role
            // account: "pro-user" for a pro user, otherwise "normal-user". For a null or unpaid
            // user nothing happens, but the item is still reported as handled.
            if (user != null && user.isPaid()) {
                auth.signOut()

                // Google sign out
                signInClient.signOut().addOnCompleteListener(
                    requireActivity(), GoogleSignInListener(this)
                )

                Timber.i("isProUser %s", user.isPro())
                if (user.isPro()) {
                    profileViewModel.setUser(UserAccount.forRole("pro-user"))
                } else {
                    profileViewModel.setUser(UserAccount.forRole("normal-user"))
                }
            }
            return true
        } else {
            return false
        }
    }

    override fun onDeckClick(deck: ModuleEntity) {
        val user = currentUser
        if (user != null) {
            // A deck opens only when the user's level is at least the deck's count. For example,
            // level 3 opens a deck with count 3 but not one with count 4. Before navigating, the
            // deck is stored in the activity-scoped reader view model. Refused users get different
            // messages depending on whether they are pro.
            if (user.level >= deck.count) {
                showInfo(deck.collection)
                readerViewModel.saveState(deck)
                navigator.openDeck(-1)
            } else if (user.isPro()) {
                showError("You don't have access as a Pro Reader", "err")
            } else {
                showError("This deck is only available for Pro users", "err")
            }
        } else {
            Timber.e("user-is-null")
        }
    }

    override fun onUserChanged(user: UserAccount?) {
        profileViewModel.setUser(user)
    }

    /**
     * Each open method shows a new fragment through the navigator's fragment host under a fixed
     * tag.
     */
    override fun openAnnotatedDecks() {
        navigator.fragmentHost.showFragment(
            AnnotatedDeckFragment(),
            "annotated-deck-fragment"
        )
    }

    override fun openBookmarkedDecks() {
        navigator.fragmentHost.showFragment(
            BookmarkedDeckFragment(),
            "bookmarked-deck-fragment"
        )
    }

    override fun openCompletedDecks() {
        navigator.fragmentHost.showFragment(
            CompletedDeckFragment(),
            "completed-deck-fragment"
        )
    }

    override fun openUserDecks() {
        navigator.fragmentHost.showFragment(UserDeckFragment(), "user-deck-fragment")
    }

    override fun openCurrentlyReadingDeck() {
        navigator.fragmentHost.showFragment(
            CurrentlyReadingDeckFragment(),
            "currently-reading-deck-fragment"
        )
    }

    override fun openSubscriptions() {
        try {
            val navigator = navigator
            val activity = navigator.activity

            val user: UserAccount? = currentUser
            // When the user has a token, sku and package query parameters are appended. For
            // example, token t and package p add "?sku=t&package=p".
            var url = "https://play.google.com/store/account/subscriptions"
            if (user != null) {
                val token = user.token
                if (token != null) {
                    url += "?sku=" + token + "&package=" + activity.packageName
                }
            }


            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // If no installed app can view the URL, the exception message is shown through
            // onMessage instead of crashing.
            this.onMessage(e.message)
        }
    }

    override fun openSubscriptionScreen() {
        navigator.fragmentHost.showFragment(
            SubscriptionViewModel(),
            "subscription-fragment"
        )
    }


    /**
     * A successful intent request goes to DelegatingCallback of kind 2. A failure goes to the same
     * GoogleSignInListener type used for sign-out.
     */
    override fun signIn() {
        val request = GetSignInIntentRequest.builder()
            .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()

        signInClient.getSignInIntent(request)
            .addOnSuccessListener(
                DelegatingCallback(this, 2)
            )
            .addOnFailureListener(GoogleSignInListener(this))
    }

    /**
     * invalidateOptionsMenu re-evaluates logout visibility. A non-null user also triggers a load
     * of the Firestore document keyed by their email in "users", handled by
     * ProfileCompletionListener of kind 2. A null user only refreshes the menu.
     */
    fun updateUI(user: FirebaseUser?) {
        Timber.i("updateUI")
        requireActivity().invalidateOptionsMenu()
        if (user != null) {
            val field = firestore.collection("users").document(user.email)
            field.get().addOnCompleteListener(ProfileCompletionListener(2, this, user))
        }
    }
}
