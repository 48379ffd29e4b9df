/*
 * Reads the device advertising identifier and limit-tracking flag and writes them as signal fields
 * into the SignalBuffer held by the i base class. create builds an instance with a fresh
 * SignalBuffer after calling the inherited static a. initMetrics runs the base metrics first, then
 * calls fetchAdvertisingInfo and writes field 28 for the flag and fields 26 and 24 when an id is
 * present. A well-formed UUID id is packed to 16 bytes and Base64-encoded; any other non-null id
 * is written as returned.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public final class AdvertisingInfoFetcher extends com.google.android.gms.internal.i
{
    private AdvertisingInfoFetcher(final Context context, final SignalBuffer signalBuffer) {
        super(context, signalBuffer);
    }
    
    /**
     * Repairable Play Services errors and SecurityException are wrapped in IOException, so callers
     * only need to handle IOException or the not-available exception.
     */
    private static AdInfo fetchAdvertisingInfo(final Context context) throws IOException, GooglePlayServicesNotAvailableException {
        AdIdClient.Info info;
        try {
            info = AdIdClient.getInfo(context);
        }
        catch (GooglePlayServicesRepairableException ex) {
            throw new IOException(ex);
        }
        catch (SecurityException ex2) {
            throw new IOException(ex2);
        }
        final String id = info.getId();
        String s = id;
        if (id != null) {
            s = id;
            // The regex fixes the length at 36, with dashes at indexes 8, 13, 18 and 23, which the
            // loop below relies on. An id that fails it, or a null id, is returned unchanged.
            if (id.matches("^[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}$")) {
                // Packs the UUID's hex digit pairs into 16 bytes, skipping the dashes
                final byte[] array = new byte[16];
                int pos = 0;
                int out = 0;
                while (pos < id.length()) {
                    int start = pos;
                    // At a dash index the read starts one character later: pos 8 reads indexes 9
                    // and 10 and moves pos to 11, so the 32 hex digits fill exactly 16 bytes.
                    if (pos == 8 || pos == 13 || pos == 18 || pos == 23) {
                        start = pos + 1;
                    }
                    array[out] = (byte)((Character.digit(id.charAt(start), 16) << 4) + Character.digit(id.charAt(start + 1), 16));
                    ++out;
                    pos = start + 2;
                }
                // Flags 11 combine URL_SAFE, NO_WRAP and NO_PADDING, so the 16 bytes encode to 22
                // characters.
                s = Base64.encodeToString(array, 11);
            }
        }
        return new AdInfo(s, info.isLimitAdTrackingEnabled());
    }
    
    public static AdvertisingInfoFetcher create(final String s, final Context context) {
        new WarmUpHelper();
        a(s, context);
        return new AdvertisingInfoFetcher(context, new SignalBuffer());
    }
    
    @Override
    public final void initMetrics(final Context context) {
        super.initMetrics(context);
        try {
            try {
                final AdInfo fetchAdvertisingInfo = fetchAdvertisingInfo(context);
                this.writeLong(28, fetchAdvertisingInfo.limitAdTracking ? 1L : 0L);
                if (fetchAdvertisingInfo.advertisingId != null) {
                    this.writeLong(26, 5L);
                    this.writeString(24, fetchAdvertisingInfo.advertisingId);
                }
            }
            catch (GooglePlayServicesNotAvailableException ex) {
                // If Play Services is unavailable, field 24 takes the inherited b(context)
                // instead. An IOException or i.a is swallowed, and fields already written stay in
                // the buffer.
                this.writeString(24, this.b(context));
            }
        }
        catch (IOException ex2) {}
        catch (com.google.android.gms.internal.i.a ex3) {}
    }
    
    static final class AdInfo
    {
        String advertisingId;
        boolean limitAdTracking;
        
        public AdInfo(final String advertisingId, final boolean limitAdTracking) {
            this.advertisingId = advertisingId;
            this.limitAdTracking = limitAdTracking;
        }
    }
}
