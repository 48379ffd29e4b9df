// Stand-in: ObjectWrapper's unwrap under the name AdMobAdapter uses.
package unnamed;

public final class RemoteObjects {
    private RemoteObjects() {
    }

    public static Object unwrap(RemoteObject remote) {
        return ObjectWrapper.unwrap(remote);
    }
}
