/*
 * Callback with a single no-argument onReady method.
 */
package unnamed;

public interface ReadyListener
{
    void onReady();
}
