// Stand-in: the ad frame an ad manager hands out, a locally made AdFrame (IObjectWrapper is one).
package unnamed;

public interface RemoteObject extends AdFrame {
}
