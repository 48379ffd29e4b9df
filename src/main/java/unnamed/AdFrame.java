package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A wrapped local object handed across the Play-services binder (the library's IObjectWrapper).
 * Maps and ads both pass views, inflaters and camera updates this way.
 */
public interface AdFrame extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    abstract class Stub extends Binder implements AdFrame {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The local wrapper behind the binder, or a proxy that holds the remote one. */
        public static AdFrame asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AdFrame) {
                return (AdFrame) local;
            }
            return new AdFrame() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }

    /** The same lookup under the name the camera-update and ad callers use. */
    final class CameraUpdateDelegateStub {
        private CameraUpdateDelegateStub() {
        }

        public static AdFrame asInterface(IBinder binder) {
            return Stub.asInterface(binder);
        }
    }
}
