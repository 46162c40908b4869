package app.ui.callbacks;

import app.navigation.BackNavigable;
import app.navigation.ContainerHost;
import app.study.QuizController;
import app.signing.ElGamalSigner;
import app.ui.ThemedActivity;
import app.store.StoreItemFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.D_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.zalvefen.android.databases.models.MarketItem;

import java.util.ArrayList;

import json.JsonMapper;

public final class AppNavigator {
    public final ElGamalSigner fragmentHost;
    public final ThemedActivity activity;

    public AppNavigator(ElGamalSigner elGamalSigner, ThemedActivity activity) {
        this.fragmentHost = elGamalSigner;
        this.activity = activity;
    }

    /**
     * Does nothing when M() is true. Otherwise it tries, in order: pop the back stack, the
     * fragment's own back target, activity up navigation, then back press.
     */
    public final void navigateUp() {
        ElGamalSigner host = this.fragmentHost;
        FragmentManager fragmentManager = (D_2) host.fragmentManager;
        if (!fragmentManager.M()) {
            ContainerHost containerHost = (ContainerHost) host.containerHost;
            int id = containerHost.getContainerView().getId();
            FragmentManager fragmentManager2 = (D_2) host.fragmentManager;
            // Captured before the transaction below, so the BackNavigable check tests the fragment
            // that was shown when navigation started.
            Fragment current = fragmentManager2.B(id);
            ArrayList<a_2> arrayList = fragmentManager.d;
            // A null back-stack list counts as empty.
            if ((arrayList != null ? arrayList.size() : 0) > 0) {
                // Remove the shown fragment, then try to pop the back stack
                a_2 transaction = new a_2(fragmentManager);
                transaction.i(fragmentManager2.B(containerHost.getContainerView().getId()));
                transaction.g(false);
                // Returns only when P(-1, 0) reports true. Otherwise it goes on to the fallbacks.
                if (fragmentManager.P(-1, 0)) {
                    return;
                }
            }
            if (current instanceof BackNavigable) {
                Fragment backTarget = ((BackNavigable) current).getBackTarget();
                if (backTarget != null) {
                    host.commitFragment(backTarget, false, true, backTarget.n2, false);
                    return;
                }
            }
            ThemedActivity activity = (ThemedActivity) host.activity;
            if (!activity.onNavigateUp()) {
                activity.onBackPressed();
            }
        }
    }

    public final void searchWeb(String query) {
        // Uri.Builder encodes the query, so spaces or '&' stay inside the q parameter.
        // startActivity throws ActivityNotFoundException if nothing handles the intent.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.google.com/search").buildUpon().appendQueryParameter("q", query).build());
        this.activity.startActivity(intent);
    }

    public final void openDeck(int i) {
        Bundle bundle = new Bundle();
        // The int goes under "args-card-id", and the reading side must use the same key.
        bundle.putInt("args-card-id", i);
        Fragment s5ReviewFragment = new QuizController();
        s5ReviewFragment.p2(bundle);
        this.fragmentHost.restoreFragment(s5ReviewFragment, "deck-fragment");
    }

    public final void openProduct(MarketItem item) {
        JsonMapper gson = new JsonMapper();
        Bundle bundle = new Bundle();
        // The item is passed as JSON under "args-item" and must be parsed back with a matching
        // mapper.
        bundle.putString("args-item", gson.toJson(item));
        Fragment itemDetailsFragment = new StoreItemFragment();
        itemDetailsFragment.p2(bundle);
        this.fragmentHost.restoreFragment(itemDetailsFragment, "product-fragment");
    }
}
