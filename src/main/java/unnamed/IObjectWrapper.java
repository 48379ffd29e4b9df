package unnamed;

/** A locally made AdFrame (what ObjectWrapper.wrap returns); frames from a binder are plain AdFrames. */
public interface IObjectWrapper extends RemoteObject {
}
