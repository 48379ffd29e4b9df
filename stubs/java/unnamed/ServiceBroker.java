// Stand-in for the Play-services broker a service client asks for its service.
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public interface ServiceBroker {
    void requestService(BaseServiceClient.BrokerCallback callback, int version, String packageName, Bundle extras)
            throws RemoteException;
}
