/*
 * Declares a URL hook and a single navigate method. The four default methods pass their arguments
 * to navigate unchanged, so an implementer only has to supply onUrl and navigate.
 */
package unnamed;

public interface NavigationCallback {

    void onUrl(String hash);
    void navigate(String str, String... args);

    /** The same navigation under the names that callers use. */
    default void onAction(String str, String... args) { navigate(str, args); }
    default void notifyChanged(String str, String... args) { navigate(str, args); }
    default void showScreen(String str, String... args) { navigate(str, args); }
    default void showScreenFor(String str, String... args) { navigate(str, args); }

}
