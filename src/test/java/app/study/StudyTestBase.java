package app.study;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.norsaren.DeckViewModel;
import app.payment.PaymentViewModel;

import com.android.billingclient.api.BillingClient;
import com.zalvefen.android.Started;
import com.zalvefen.android.databases.DbTestBase;
import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.screens.MainActivity;

import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import org.junit.After;

/** The study screen reached from the app's start: a deck of the test's cards, chosen as home or the card browser choose it. */
public abstract class StudyTestBase extends DbTestBase {
    MainActivity activity;
    DeckFragment study;

    static Card card(int type, String question, String answer) {
        Card card = new Card();
        card.type = type;
        card.question = question;
        card.answer = answer;
        return card;
    }

    /** Starts the app (a pro user when pro, through a subscription bought on Play), stores a deck of its own with the cards and opens it at the card with id at (-1: the first). */
    DeckFragment open(boolean pro, int at, Card... cards) throws Exception {
        if (pro) BillingClient.setPurchase("sub_month", BillingClient.ProductType.SUBS);
        activity = Started.main(new Intent());
        PaymentViewModel payment = new ViewModelProvider(activity).get(PaymentViewModel.class);
        await(() -> payment.state.getValue() != null && payment.state.getValue().isPro() == pro);
        ModuleEntity deck = new ModuleEntity();
        deck.title = "Biology";
        deck.collection = "Cells";
        deck.subtitle = payment.state.getValue().email;
        deck.id = (int) (long) bg(() -> db().deckDao().insert(deck));
        for (Card card : cards) {
            card.deckId = deck.id;
            card.setId((int) (long) bg(() -> db().cardDao().insert(card)));
        }
        new ViewModelProvider(activity).get(DeckViewModel.class).select(deck);
        activity.getComponent().navigator().openDeck(at < 0 ? -1 : cards[at].getId());
        await(() -> (study = (DeckFragment) activity.getSupportFragmentManager().findFragmentByTag("deck-fragment")) != null
                && study.studyView.adapter.getItemCount() == cards.length);
        return study;
    }

    /** The holder bound to the card at this page (null before it is laid out). */
    RecyclerView.ViewHolder holder(int position) {
        return ((RecyclerView) study.studyView.pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
    }

    RecyclerView.ViewHolder page(int position) throws Exception {
        await(() -> holder(position) != null);
        return holder(position);
    }



    @After
    public void forgetPurchases() {
        BillingClient.clearPurchases();
    }
}
