/*
 * Reacts to the signed-in account by storing it on the fragment, the study view and the adapter.
 * Only after that does it attach a DeckObserver to the deck live data, so the deck code finds the
 * account already in place.
 */
package app.study;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.zalvefen.android.databases.models.UserAccount;

public final class DeckLoadObserver implements Observer {
    public final Bundle args;
    public final DeckFragment fragment;

    public DeckLoadObserver(DeckFragment fragment, Bundle bundle) {
        this.fragment = fragment;
        this.args = bundle;
    }

    @Override
    public void onChanged(Object obj) {
        UserAccount account = (UserAccount) obj;

        DeckFragment fragment = this.fragment;
        fragment.account = account;
        StudyView view = fragment.studyView;
        view.settings = account;
        view.adapter.settings = account;

        // removeObservers drops every deck observer tied to the view lifecycle owner. Each account
        // emission therefore leaves exactly one DeckObserver attached.
        fragment.deckViewModel.liveData.removeObservers(fragment.getViewLifecycleOwner());
        fragment.deckViewModel.liveData.observe(fragment.getViewLifecycleOwner(), new DeckObserver(fragment, args));
    }
}
