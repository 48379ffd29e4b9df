package au.gov.welsarix.login.authenticatorservices;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.NetworkErrorException;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * A bound Service that instantiates the authenticator
 * when bound.
 */
public class CentrelinkAccountAuthenticatorService extends Service {

    // Static field that stores the authenticator object
    private static CentrelinkAuthenticator authenticator = null;

    /*
     * When the system binds to this Service to make the RPC call
     * return the authenticator's IBinder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Stays null for any action other than the authenticator intent, so other binds get no
        // interface.
        IBinder binder = null;
        if (intent.getAction().equals(android.accounts.AccountManager.ACTION_AUTHENTICATOR_INTENT)) {
            // Created once and kept in a static field, so every later bind, from this or any new
            // instance of the service, returns the same binder.
            if (authenticator == null) {
                authenticator = new CentrelinkAuthenticator(this);
            }
            // AccountManager reaches the authenticator methods below only through this binder.
            binder = authenticator.getIBinder();
        }
        return binder;
    }

    /*
     * Implement AbstractAccountAuthenticator and stub out all
     * its methods
     */
    static final class CentrelinkAuthenticator extends AbstractAccountAuthenticator {

        // Simple constructor
        public CentrelinkAuthenticator(Context context) {
            super(context);
        }
        // Editing properties is not supported
        @Override
        public final Bundle editProperties(AccountAuthenticatorResponse r, String s) {
            return null;
        }
        // Don't add additional accounts
        @Override
        public final Bundle addAccount(AccountAuthenticatorResponse r, String s, String s2,
                                       String[] strings, Bundle bundle) throws NetworkErrorException {
            return null;
        }

        // Ignore attempts to confirm credentials
        @Override
        public final Bundle confirmCredentials(AccountAuthenticatorResponse r, Account account,
                                               Bundle bundle) {
            return null;
        }

        // Getting an authentication token is not supported
        @Override
        public final Bundle getAuthToken(AccountAuthenticatorResponse r, Account account, String s,
                                         Bundle bundle) throws NetworkErrorException {
            return null;
        }

        // Getting a label for the auth token is not supported
        @Override
        public final String getAuthTokenLabel(String s) {
            return null;
        }

        // Updating user credentials is not supported
        @Override
        public final Bundle updateCredentials(AccountAuthenticatorResponse r, Account account,
                                              String s, Bundle bundle) {
            return null;
        }

        // Checking features for the account is not supported
        @Override
        public final Bundle hasFeatures(AccountAuthenticatorResponse r, Account account,
                                        String[] strings) throws NetworkErrorException {
            return null;
        }
    }
}
