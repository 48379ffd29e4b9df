package unnamed;

import android.os.IBinder;

/** Wraps a local object so it can travel as an AdFrame, and takes it out again. */
public final class ObjectWrapper extends AdFrame.Stub implements IObjectWrapper {
    private final Object wrapped;

    private ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static IObjectWrapper wrap(Object object) {
        return new ObjectWrapper(object);
    }

    public static Object unwrap(AdFrame frame) {
        if (frame instanceof ObjectWrapper) {
            return ((ObjectWrapper) frame).wrapped;
        }
        IBinder binder = frame.asBinder();
        if (binder instanceof ObjectWrapper) {
            return ((ObjectWrapper) binder).wrapped;
        }
        throw new IllegalArgumentException("Not a wrapped local object: " + frame);
    }
}
