package mobi.zennotix.android.common.framework.app;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Can be used to start activities from fragments.
 */
public class ITPFragmentUtils {
    /**
     * Starts an external activity from a fragment. This method will cascade call up the fragment
     * hierarchy, any Activity that implements {@code ActivityForResultStarter} will invoke
     * {@code startActivityForResultWhileSavingOrigin}. If the fragment hierarchy doesnt contain any fragments or
     * {@code ActivityForResultStarter} it will execute a normal {@code startActivityForResult}.
     *
     * @param fragment Fragment that starts the external activity
     * @param requestCode code
     * @param intent intent
     * @param indices Indicates which fragments are mapping to the hierarchy of the
     * fragment. This param is used internally.
     */
    public final static void startActivityForResultWhileSavingOrigin(Fragment fragment, int requestCode, Intent intent, int[] indices) {
        // This is the manager that holds this fragment: the parent's child manager, or the
        // activity's manager at top level.
        FragmentManager manager = fragment.getFragmentManager();
        List<Fragment> fragments = manager.getFragments();

        if (fragments != null) {
            int index = fragments.indexOf(fragment);
            int[] i;
            if (indices == null) {
                // Each level copies the path and appends its own index, so the array ends
                // innermost first, outermost last. Example: a child at 2 inside top-level fragment
                // 0 gives {2, 0}.
                i = new int[1];
            } else {
                i = new int[indices.length + 1];
                System.arraycopy(indices, 0, i, 0, indices.length);
            }
            i[i.length - 1] = index;
            if (fragment.getParentFragment() != null) {
                // Recurse upward until a fragment has no parent.
                startActivityForResultWhileSavingOrigin(fragment.getParentFragment(), requestCode, intent, i);
            } else {
                // At top level the full path goes to the activity, which stores it under the
                // request code.
                if (fragment.getActivity() != null && fragment.getActivity() instanceof ActivityForResultStarter) {
                    ((ActivityForResultStarter) fragment.getActivity()).startActivityForResultWhileSavingOrigin(requestCode, intent, i);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            }
        } else {
            // At an ancestor level this starts from that ancestor, not from the original fragment,
            // and no path is recorded.
            fragment.startActivityForResult(intent, requestCode);

        }
    }

    /**
     * Activity that starts an external activity and remembers which fragment requested it.
     */
    public interface ActivityForResultStarter {
        /**
         * Indices run innermost first: the requesting fragment's index is at 0 and the top-level
         * index is last.
         */
        public void startActivityForResultWhileSavingOrigin(int requestCode, Intent intent, int[] indices);
    }
}
