package app.payment;

import androidx.lifecycle.ViewModel;

import account.AccountState;

import com.zalvefen.android.databases.models.UserAccount;

/**
 * The activity's signed-in account as the initializer found it (role, paid plan), shared by the
 * screens that show or check it.
 */
public final class PaymentViewModel extends ViewModel {
    public final AccountState state = new AccountState();

    public AccountState getState() {
        return state;
    }

    /** Posted, so a background callback may set it too. */
    public void setUser(UserAccount user) {
        state.postValue(user);
    }

    /** The account after an acknowledged subscription purchase activated its plan. */
    public void recordPurchase(UserAccount user) {
        state.postValue(user);
    }
}
