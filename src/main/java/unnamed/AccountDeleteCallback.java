package unnamed;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.util.Log;

/**
 * Callback for account removals that calls {@link #onAllDeleted()} once the pending count reaches zero.
 */
public abstract class AccountDeleteCallback<T> implements AccountManagerCallback<T> {

    /**
     * Number of account removals still awaiting a result.
     */
    public volatile int pendingCount;

    @Override
    public void run(AccountManagerFuture<T> accountManagerFuture) {

        try {
            T deleted = accountManagerFuture.getResult();
            Log.e("Preferences", "Is account deleted? - " + deleted);
            // A removal whose result throws is only logged and never decremented, so onAllDeleted
            // is then not called.
            pendingCount--;
            if (pendingCount <= 0) this.onAllDeleted();
        } catch (Exception e) {
            Log.e("Preferences", "Failed to delete the account.", e);
        }

    }

    public abstract void onAllDeleted();
}
