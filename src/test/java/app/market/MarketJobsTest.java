package app.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;

import app.payment.PaymentViewModel;

import com.android.billingclient.api.BillingClient;
import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.MarketItem;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.screens.MainActivity;
import com.zalvefen.android.screens.subscription.SubscriptionViewModel;

import profile.ProfileFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.fakes.RoboMenuItem;

import settings.SettingsFragment;

/**
 * The market from the app's start: the items of the Firestore replacement (a free "spanish_basics",
 * a paid "world_capitals") are listed and filtered; a free item installs from the CDN stand-in; a
 * paid one stays locked without a purchase. Billing answers unpaid.
 */
public class MarketJobsTest extends MarketTestBase {
    @Test
    public void listsAndFiltersTheStoreItems() throws Exception {
        market.binding.sortChips.check(R.id.chipFilterPaid);
        await(() -> market.binding.adapter.getItemCount() == 1);
        assertEquals("world_capitals", ((MarketItem) market.binding.adapter.snapshot().getItems().get(0)).getProductId());
    }

    /** The category chips come from the items' titles (split at commas, sorted); a chip searches its category. */
    @Test
    public void categoryChipsFromTheTitlesSearchTheirCategory() throws Exception {
        await(() -> market.binding.categoryChips.getChildCount() == 3);
        com.google.android.material.chip.Chip first = (com.google.android.material.chip.Chip) market.binding.categoryChips.getChildAt(0);
        assertEquals("Geography", first.getText().toString());
        first.performClick();
        await(() -> market.binding.adapter.getItemCount() == 1);
        assertEquals("world_capitals", ((MarketItem) market.binding.adapter.snapshot().getItems().get(0)).getProductId());
    }

    /** The visible button of the item's grid row that is labelled so. */
    View button(String productId, String label) throws InterruptedException {
        View[] found = new View[1];
        await(() -> {
            RecyclerView rows = market.binding.recycler;
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                if (!((TextView) row.findViewById(R.id.title_view)).getText().toString().equals(item(productId).getTitle())) continue;
                for (int id : new int[] {R.id.action_button, R.id.favorite_button, R.id.share_button, R.id.remove_button}) {
                    View button = row.findViewById(id);
                    if (button.getVisibility() == View.VISIBLE && label.contentEquals(button.getContentDescription())) found[0] = button;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the button, checks the question it asks and confirms it. */
    static void confirm(View button, String question) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.startsWith(question));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    ModuleEntity greetings() {
        try { return bg(() -> db().deckDao().findByTitleAndIcon("Spanish Basics", "Greetings")); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    /**
     * A free item's Install asks to install and installs its decks, its Delete asks to
     * delete and removes them. The installed collection has a category the library page lists.
     */
    @Test
    public void aFreeItemsInstallAndDeleteAskTheirOwnQuestion() throws Exception {
        confirm(button("spanish_basics", "Install"), "Do you want to install ?");
        await(() -> greetings() != null);
        assertEquals("non-fiction", bg(() -> db().collectionDao().findCollection("Spanish Basics")).category);
        confirm(button("spanish_basics", "Delete"), "Do you want to delete ?");
        await(() -> greetings() == null);
    }

    /** The purchase starts from onItemDelete (the item handlers are named crosswise). */
    @Test
    public void buyingWithoutAPurchaseLeavesThePaidItemLocked() throws Exception {
        market.onItemDelete(item("world_capitals"));
        for (int i = 0; i < 50; i++) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle(); }
        assertFalse(market.binding.adapter.purchasedIds.contains("world_capitals"));
        assertNull(bg(() -> db().deckDao().findByTitleAndIcon("World Capitals", "Europe")));
    }

    @Test
    public void aPurchaseSetByTheTestMakesTheItemOwnedAndInstallsIt() throws Exception {
        BillingClient.setPurchase("world_capitals", BillingClient.ProductType.INAPP);
        market.onItemDelete(item("world_capitals"));
        await(() -> market.binding.adapter.purchasedIds.contains("world_capitals"));
        await(() -> {
            try { return bg(() -> db().deckDao().findByTitleAndIcon("World Capitals", "Europe")) != null; }
            catch (Exception e) { throw new RuntimeException(e); }
        });
        // shown again, the grid marks it owned from billing's purchases
        MarketAdapter before = market.binding.adapter;
        activity.bottomNav.setSelectedItemId(R.id.fragment_home);
        shadowOf(Looper.getMainLooper()).idle();
        activity.bottomNav.setSelectedItemId(R.id.fragment_increase);
        await(() -> market.binding.adapter != before && market.binding.adapter.purchasedIds.contains("world_capitals"));
    }

    /** The subscription screen: only an acknowledged purchase of a plan makes the user pro. */
    @Test
    public void aSubscriptionNeedsAPurchase() throws Exception {
        activity.bottomNav.setSelectedItemId(R.id.fragment_results);
        shadowOf(Looper.getMainLooper()).idle();
        ((ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag("profile-fragment")).openSubscriptionScreen();
        shadowOf(Looper.getMainLooper()).idle();
        SubscriptionViewModel subscription = (SubscriptionViewModel) activity.getSupportFragmentManager().findFragmentByTag("subscription-fragment");
        PaymentViewModel payment = new ViewModelProvider(activity).get(PaymentViewModel.class);
        await(() -> subscription.planList.getChildCount() == 2);
        subscription.planList.getChildAt(0).performClick(); // sub_month
        for (int i = 0; i < 50; i++) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle(); }
        assertFalse(payment.state.getValue().isPro());

        BillingClient.setPurchase("sub_month", BillingClient.ProductType.SUBS);
        subscription.planList.getChildAt(0).performClick();
        await(() -> payment.state.getValue().isPro());
    }

    /** After a market visit, Settings' reset recreates the screen twice; the market restored without a view goes quietly. */
    @Test
    public void twoResetsAfterAVisitRecreateTheScreen() throws Exception {
        activity.bottomNav.setSelectedItemId(R.id.fragment_settings);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 2; i++) {
            MainActivity shown = controller.get();
            SettingsFragment settings = (SettingsFragment) shown.getSupportFragmentManager().findFragmentByTag("settings-fragment");
            assertTrue(settings.onOptionsItemSelected(new RoboMenuItem(R.id.reset_btn)));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shown.isDestroyed());
        }
        assertFalse(controller.get().isDestroyed());
    }
}
