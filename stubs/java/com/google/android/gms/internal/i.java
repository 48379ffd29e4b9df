// Stand-in for the Play-services device-signal collector (renamed "i"): writes a few plain device
// signals (the client id, the screen size, the last touch) for unnamed.SignalTokenGenerator.
package com.google.android.gms.internal;

import android.content.Context;
import android.provider.Settings;

import java.io.IOException;

import unnamed.SignalBuffer;
import unnamed.SignalTokenGenerator;

public abstract class i extends SignalTokenGenerator {
    private static volatile String clientId;

    protected i(Context context, SignalBuffer signalBuffer) {
        super(context, signalBuffer);
    }

    /** Records the client id that later tokens carry. */
    public static void a(String id, Context context) {
        clientId = id;
    }

    @Override
    public void initMetrics(Context context) {
        try {
            if (clientId != null) {
                writeString(1, clientId);
            }
            writeLong(2, metrics.widthPixels);
            writeLong(3, metrics.heightPixels);
        } catch (IOException full) {
            // the buffer is full: the token carries what fit
        }
    }

    @Override
    public void prepareSignals() {
        try {
            if (clientId != null) {
                writeString(1, clientId);
            }
            if (lastEvent != null) {
                writeLong(4, (long) lastEvent.getX());
                writeLong(5, (long) lastEvent.getY());
            }
        } catch (IOException full) {
            // the buffer is full: the token carries what fit
        }
    }

    /** This install's device id, used when Play services gives no advertising id. */
    protected String b(Context context) throws a {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) {
            throw new a();
        }
        return id;
    }

    /** No device id. */
    public static final class a extends Exception {
    }
}
