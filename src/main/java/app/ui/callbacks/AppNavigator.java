/*
 * Drives in-app navigation through a host object that supplies the fragment manager, the container
 * view and the activity. navigateUp walks a chain of fallbacks from the back stack down to the
 * activity. The open methods pack their argument into a Bundle and hand a new fragment to the host
 * under a fixed tag. searchWeb starts a VIEW intent for a web search URL.
 */
package app.ui.callbacks;

import app.navigation.BackNavigable;
import app.navigation.ContainerHost;
import app.study.DeckFragment;
import app.signing.ElGamalSigner;
import app.ui.ThemedActivity;
import app.store.StoreItemFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalvefen.android.databases.models.MarketItem;

import java.util.ArrayList;

import com.google.gson.Gson;

public final class AppNavigator {
    /**
     * Serves as the navigation host: its tertiary value is cast to FragmentManager, its secondary
     * to ContainerHost and its primary to ThemedActivity, so it must carry those types.
     */
    public final ElGamalSigner fragmentHost;
    public final ThemedActivity activity;

    public AppNavigator(ElGamalSigner elGamalSigner, ThemedActivity activity) {
        this.fragmentHost = elGamalSigner;
        this.activity = activity;
    }

    /**
     * Does nothing when the state is saved. Otherwise it tries, in order: pop the back stack, the
     * fragment's own back target, activity up navigation, then back press.
     */
    public final void navigateUp() {
        ElGamalSigner host = this.fragmentHost;
        FragmentManager fragmentManager = (FragmentManager) host.getTertiary();
        // Once the state is saved a fragment commit would throw, so the whole method is skipped.
        if (!fragmentManager.isStateSaved()) {
            ContainerHost containerHost = (ContainerHost) host.getSecondary();
            int id = containerHost.getContainerView().getId();
            FragmentManager fragmentManager2 = (FragmentManager) host.getTertiary();
            // Read before the removal below, so the BackNavigable check later still sees the
            // fragment that was on screen.
            Fragment current = fragmentManager2.findFragmentById(id);
            if (fragmentManager.getBackStackEntryCount() > 0) {
                // Remove the shown fragment, then try to pop the back stack
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragmentManager2.findFragmentById(containerHost.getContainerView().getId()));
                transaction.commit();
                // Returns only when the pop reports true. Otherwise it goes on to the fallbacks.
                if (fragmentManager.popBackStackImmediate()) {
                    return;
                }
            }
            if (current instanceof BackNavigable) {
                Fragment backTarget = ((BackNavigable) current).getBackTarget();
                if (backTarget != null) {
                    host.navigate(backTarget, false, true, backTarget.getTag(), false);
                    return;
                }
            }
            // Last fallback: up navigation on the activity, then a back press when that returns
            // false.
            ThemedActivity activity = (ThemedActivity) host.getPrimary();
            if (!activity.onNavigateUp()) {
                activity.onBackPressed();
            }
        }
    }

    public final void searchWeb(String query) {
        // Uri.Builder percent-encodes the query into the q parameter, so spaces or '&' in it do
        // not break the URL.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.google.com/search").buildUpon().appendQueryParameter("q", query).build());
        this.activity.startActivity(intent);
    }

    public final void openDeck(int i) {
        Bundle bundle = new Bundle();
        // The receiving DeckFragment must read the id back under this same key.
        bundle.putInt("args-card-id", i);
        Fragment s5ReviewFragment = new DeckFragment();
        s5ReviewFragment.setArguments(bundle);
        this.fragmentHost.showFragment(s5ReviewFragment, "deck-fragment");
    }

    public final void openProduct(MarketItem item) {
        Gson gson = new Gson();
        Bundle bundle = new Bundle();
        // The item travels as a JSON string, which the fragment has to parse back with a matching
        // Gson model.
        bundle.putString("args-item", gson.toJson(item));
        Fragment itemDetailsFragment = new StoreItemFragment();
        itemDetailsFragment.setArguments(bundle);
        this.fragmentHost.showFragment(itemDetailsFragment, "product-fragment");
    }
}
