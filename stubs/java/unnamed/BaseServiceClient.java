// Stand-in for the Play-services service client: connect() binds the service named by the subclass's
// start action in the Play services package; the bound service is turned into its interface.
// Without Play services the bind fails and the failure listener hears status 1 (service missing).
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public abstract class BaseServiceClient {
    protected final Context context;
    private final LegacyAdCallback callbacks;
    private final LegacyAdResultListener failedListener;
    private IInterface service;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = createServiceInterface(binder);
            callbacks.onReady();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            callbacks.onDismiss();
        }
    };

    protected BaseServiceClient(Context context, LegacyAdCallback callbacks, LegacyAdResultListener failedListener) {
        this.context = context;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }

    public void connect() {
        Intent intent = new Intent(getStartServiceAction()).setPackage("com.google.android.gms");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            failedListener.onResult(new AdResult(1));
        }
    }

    public void disconnect() {
        if (service != null) {
            context.unbindService(connection);
            service = null;
        }
    }

    public IInterface getServiceInterface() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onReady() to be called.");
        }
        return service;
    }

    protected abstract IInterface createServiceInterface(IBinder binder);

    protected abstract String getServiceDescriptor();

    protected abstract String getStartServiceAction();

    protected abstract void getServiceFromBroker(ServiceBroker broker, BrokerCallback callback) throws RemoteException;

    /** What the broker answers with. */
    public static class BrokerCallback {
    }
}
