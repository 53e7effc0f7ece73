/*
 * Remembers, for each request code, which fragment path started an external activity, and hands
 * the result back to that fragment by walking the path down through the fragment managers. The
 * request map is saved with the instance state and restored in onCreate, so routing still works
 * after the activity is recreated.
 */
package mobi.zennotix.android.common.framework.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;

import java.util.List;

/**
 * Routes the result of an external activity back to the (nested) fragment that started it.
 */
public abstract class ITPBaseActivity extends AppCompatActivity implements ITPFragmentUtils.ActivityForResultStarter {

    /**
     * Keyed by request code; each Bundle holds the code, the intent and the fragment index path.
     */
    private SparseArray<Bundle> requests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            requests = new SparseArray<Bundle>();
        } else {
            requests = savedInstanceState.getSparseParcelableArray("requests");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSparseParcelableArray("requests", requests);
    }

    @Override
    public void startActivityForResultWhileSavingOrigin(int requestCode, Intent intent, int[] indices) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", requestCode);
        bundle.putParcelable("intent", intent);
        bundle.putIntArray("indices", indices);

        // A second request with the same code replaces the earlier entry.
        requests.put(requestCode, bundle);

        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle bundle = this.requests.get(requestCode, null);
        // Removed before dispatch, so each recorded request is routed at most once.
        this.requests.remove(requestCode);

        if (bundle != null) {
            int[] indices = bundle.getIntArray("indices");
            FragmentManager manager = this.getSupportFragmentManager();

            Fragment targetedFragment = null;
            // The indices run from the starting fragment outward, so the walk begins at the last
            // entry, the top-level fragment; for example {2, 0} picks fragment 0 of the activity's
            // manager, then fragment 2 of that fragment's child manager.
            for (int i = indices.length - 1; i >= 0; i--) {
                if (manager != null) {
                    List<Fragment> fragments = manager.getFragments();
                    if (fragments != null && indices[i] < fragments.size()) {
                        Fragment fragment = fragments.get(indices[i]);
                        manager = fragment.getChildFragmentManager();
                        targetedFragment = fragment;
                    }
                }
            }

            if (targetedFragment != null) {
                targetedFragment.onActivityResult(requestCode, resultCode, data);
                return;
            }
        }

        // Codes with no record, or paths that match no fragment, fall back to the default
        // handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
