package unnamed;

import android.support.v4.app.Fragment;

/**
 * The pages of the newborn screen: the add-a-child or proof-of-birth page of a task. Its OK sends
 * the page's tag, which asks the host for the document camera.
 */
public final class PageRoutes {

    public static final String DOCUMENT_CAMERA = TaskFragment.TAG;

    public static Fragment routeFor(int taskId, boolean isProofOfBirth) {
        return TaskFragment.newInstance(taskId, isProofOfBirth);
    }
}
