/*
 * Static factories create typed key holders, and each returns a ConcreteKey whatever the type
 * argument, so T is never checked at runtime. initialize builds the shared Marker under lock, so
 * repeated or concurrent calls create it only once.
 */
package unnamed;

import android.content.Context;

public abstract class Preference<T>
{
    private static final Object lock = new Object();
    private static Marker instance = null;
    String key;
    
    protected Preference(final String key) {
        this.key = key;
    }
    
    public static Preference<Boolean> booleanKey(final String s) {
        Boolean.valueOf(false);
        return (Preference<Boolean>)(Preference)new ConcreteKey(s);
    }
    
    public static void initialize(final Context context) {
        synchronized (lock) {
            if (Preference.instance == null) {
                context.getContentResolver();
                Preference.instance = new Marker();
            }
            return;
        }
    }
    
    public static Preference<Integer> intKey(final String s) {
        return (Preference<Integer>)(Preference)new ConcreteKey(s, (byte)0);
    }
    
    public static Preference<String> stringKey(final String s) {
        return new ConcreteKey(s, '\0');
    }
    
    static final class Marker
    {
        public Marker() {
        }
    }
}
