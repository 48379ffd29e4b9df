package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/** A circle on the remote map. */
public interface CircleDelegate extends IInterface {
    void remove() throws RemoteException;
}
