package account;

import androidx.lifecycle.MutableLiveData;

import com.zalvefen.android.databases.models.UserAccount;

/**
 * The signed-in account as the host activity holds it (PaymentViewModel.state): screens observe it,
 * and the store item binds it with the item it shows.
 */
public final class AccountState extends MutableLiveData<UserAccount> {
}
