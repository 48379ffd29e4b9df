// Stand-in for the Play-services dynamite loader (renamed "g"): loads a creator by class name and
// hands its binder to the subclass; with no such class on this device it fails with g.a.
package com.google.android.gms.dynamic;

import android.content.Context;
import android.os.IBinder;

public abstract class g {
    private final String className;
    private Object creator;

    protected g(String className) {
        this.className = className;
    }

    /** Turns the creator's binder into its interface. */
    protected abstract Object a(IBinder binder);

    /** The creator, loaded once. */
    protected final Object a(Context context) throws a {
        if (creator == null) {
            try {
                creator = a((IBinder) Class.forName(className).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new a("Could not load creator class.", e);
            }
        }
        return creator;
    }

    /** The creator could not be loaded. */
    public static class a extends Exception {
        public a(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
