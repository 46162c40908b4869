/*
 * Inflates the profile card layout and looks up its text, image, badge and progress views. It
 * gives each of five RecyclerView rows its own DeckRowAdapter and DeckLayoutManager. Every button
 * gets one of five click-listener classes, built with this card and a small int. The card keeps
 * its own listener registry: screens join with attach and leave with detach. The row adapters read
 * that same set when a deck is tapped.
 */
package profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.EditorPresenter;
import com.zalvefen.android.R;

/**
 * The profile view: the user card (name, avatar, level badges), one horizontal deck row per
 * category, and the buttons that tell the profile screen (a MainView) what was asked.
 * The role-switch buttons (super, pro, contributor, normal user) stay in the layout gone, as no
 * code shows them.
 */
public final class Card2 extends MainPresenter {
    public final View root;
    public final EditorPresenter header;
    public final AppCompatTextView nameView;
    public final AppCompatImageView avatarView;
    public final View superUserBadge;
    public final View freeBadge;
    public final View paidBadge;
    public final View proBadge;
    public final DeckRowAdapter superUserRow;
    public final DeckRowAdapter contributorRow;
    public final DeckRowAdapter proRow;
    public final DeckRowAdapter signInRow;
    public final DeckRowAdapter signOutRow;
    /**
     * Private, so setLoading is the only way to change the bar.
     */
    private final ProgressBar progress;

    public Card2(LayoutInflater inflater, ViewGroup container, EditorPresenter host) {
        root = inflater.inflate(R.layout.card_profile, container, false);
        // The inherited rootView gets the same inflated view as root.
        rootView = root;
        // The constructor stores the host as header and uses it for nothing else.
        header = host;
        nameView = root.findViewById(R.id.profile_name);
        avatarView = root.findViewById(R.id.profile_avatar);
        superUserBadge = root.findViewById(R.id.profile_badge_super_user);
        freeBadge = root.findViewById(R.id.profile_badge_free);
        paidBadge = root.findViewById(R.id.profile_badge_paid);
        proBadge = root.findViewById(R.id.profile_badge_pro);
        progress = root.findViewById(R.id.profile_progress);
        // row() reads root, so these calls must stay after root is assigned.
        superUserRow = row(inflater, R.id.profile_row_super_user);
        contributorRow = row(inflater, R.id.profile_row_contributor);
        proRow = row(inflater, R.id.profile_row_pro);
        signInRow = row(inflater, R.id.profile_row_sign_in);
        signOutRow = row(inflater, R.id.profile_row_sign_out);

        // Several buttons share a listener class and differ only in the int, e.g.
        // LibraryClickListener gets 1 here and 0 for bookmarked, so changing a number changes what
        // that button does.
        root.findViewById(R.id.profile_sign_in).setOnClickListener(new LibraryClickListener(this, 1));
        root.findViewById(R.id.profile_subscriptions).setOnClickListener(new MainClickListener(this, 0));
        root.findViewById(R.id.profile_subscription_screen).setOnClickListener(new SignInClickListener(this, 1));
        root.findViewById(R.id.profile_annotated).setOnClickListener(new MainClickListener(this, 1));
        root.findViewById(R.id.profile_bookmarked).setOnClickListener(new LibraryClickListener(this, 0));
        root.findViewById(R.id.profile_completed).setOnClickListener(new SignInClickListener(this, 0));
        root.findViewById(R.id.profile_currently_reading).setOnClickListener(new ContributorClickListener(this, 0));
        root.findViewById(R.id.profile_user_decks).setOnClickListener(new SubscriptionClickListener(this, 1));
        // These role buttons get click listeners like the others, though clicks can only arrive
        // once the buttons are visible.
        root.findViewById(R.id.profile_role_super_user).setOnClickListener(new SubscriptionClickListener(this, 0));
        root.findViewById(R.id.profile_role_pro).setOnClickListener(new SubscriptionClickListener(this, 2));
        root.findViewById(R.id.profile_role_contributor).setOnClickListener(new ContributorClickListener(this, 2));
        root.findViewById(R.id.profile_role_normal).setOnClickListener(new MainClickListener(this, 2));
    }

    /**
     * Each list gets its own layout manager, since a RecyclerView layout manager can be attached
     * to only one list at a time. The adapter receives this card so that taps in the row reach the
     * card's listeners.
     */
    private DeckRowAdapter row(LayoutInflater inflater, int id) {
        RecyclerView list = root.findViewById(id);
        list.setLayoutManager(new DeckLayoutManager(this));
        DeckRowAdapter adapter = new DeckRowAdapter(inflater, this);
        list.setAdapter(adapter);
        return adapter;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no space.
     */
    public void setLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * A screen that is never detached keeps receiving deck taps from every row.
     */
    public void attach(MainView listener) {
        addListener(listener);
    }

    public void detach(MainView listener) {
        removeListener(listener);
    }
}
