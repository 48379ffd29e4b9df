/*
 * Callback contract through which a single fk object is passed to whoever implements it.
 */
package unnamed;

public interface AdCallback 
{
    public void onAdReceived(final com.google.android.gms.internal.fk configAdObject);
}
