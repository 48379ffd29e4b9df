package unnamed;

/** Told when the remote delegate has been made. */
public interface DelegateCallback<T extends LifecycleDelegate> {
    void onDelegateCreated(T delegate);
}
