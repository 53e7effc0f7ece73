package mobi.zennotix.android.common.framework.app;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

/**
 * Used to start a new fragment in a fragmentActivity or nested fragment.
 */
public class ITPFragmentBuilder {
    /**
     * 0 means unset, and commit rejects it.
     */
    private int containerId;
    private boolean addToBackstack;
    private String tag;
    private Bundle bundle;
    private int transitionId;

    private FragmentActivity activity;
    private DialogFragment fragment;
    private Class<? extends Fragment> fragmentClazz;

    private ITPFragmentBuilder() {
    }

    private ITPFragmentBuilder(DialogFragment dialogFragment) {
        fragment = dialogFragment;
    }

    private ITPFragmentBuilder(FragmentActivity fragmentActivity) {
        activity = fragmentActivity;
    }

    public static ITPFragmentBuilder with(DialogFragment dialogFragment) {
        return new ITPFragmentBuilder(dialogFragment);
    }

    public static ITPFragmentBuilder with(FragmentActivity fragmentActivity) {
        return new ITPFragmentBuilder(fragmentActivity);
    }

    /**
     * Fragment which will be in the layout container
     */
    public ITPFragmentBuilder setFragmentClass(Class<? extends Fragment> fragmentClazz) {
        this.fragmentClazz = fragmentClazz;
        return this;
    }

    /**
     * Use this is layout id of the container in which the fragment will be displayed
     */
    public ITPFragmentBuilder setLayoutContainer(@IdRes int containerId) {
        this.containerId = containerId;
        return this;
    }

    public ITPFragmentBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public ITPFragmentBuilder setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public ITPFragmentBuilder addToBackstack(boolean addToBackstack) {
        this.addToBackstack = addToBackstack;
        return this;
    }

    public ITPFragmentBuilder setTransition(int transition) {
        this.transitionId = transition;
        return this;
    }

    /**
     * Show the fragment in fragment activity. It will check for existing and recycle the fragment
     */
    public void commit() {
        // This is checked before the host, so a missing container fails even without a host.
        if (containerId == 0) {
            throw new IllegalStateException("You should set your fragment class with 'setLayoutContainer' method");
        }
        FragmentManager manager = null;
        //Nested fragments
        if (fragment != null) {
            // A nested host with no view yet silently commits nothing.
            if (fragment.getView() == null) {
                return;
            }
            if (fragment.getView().findViewById(containerId) == null) {
                throw new IllegalStateException("Activity doesn't contain a frameLayout with id \"" + containerId + "\"");
            }
            manager = fragment.getChildFragmentManager();

            //FragmentActivity let's go
        } else if (activity != null) {
            //No fragment can be executed when Activity is finishing
            if (activity.isFinishing()) {
                // A finishing activity silently commits nothing.
                return;
            }
            if (activity.findViewById(containerId) == null) {
                throw new IllegalStateException("Activity doesn't contain a frameLayout with id \"" + containerId + "\"");
            }
            manager = activity.getSupportFragmentManager();
        }
        // Reached when neither a fragment nor an activity was given to the builder.
        if (manager == null) {
            throw new IllegalStateException("A fragmentActivity or dialogFragment should be given in the constructor");
        }
        switchFragment(manager);
    }

    /**
     * Commits the configured fragment, reusing an existing one with the same tag.
     * @param manager fragment manager that hosts the container
     */
    private void switchFragment(FragmentManager manager) {
        if (fragmentClazz == null) {
            throw new IllegalStateException("You should set your fragment class with 'setFragmentClass' method");
        }
        Fragment newFrag = null;
        if (tag == null) {
            // The default tag is the class simple name, so builders for the same class without a
            // tag reuse one instance. The tag is written back, so a later commit on this builder
            // uses it too.
            tag = fragmentClazz.getSimpleName();
        }
        // An existing fragment with this tag in this manager is reused rather than recreated.
        newFrag = manager.findFragmentByTag(tag);
        if (newFrag == null) {
            try {
                // Needs a public no-argument constructor. On failure an IllegalStateException is
                // thrown and nothing is committed.
                newFrag = fragmentClazz.newInstance();
                if (bundle != null) {
                    newFrag.setArguments(bundle);
                }
            } catch (InstantiationException e) {
                Log.e("ERROR", "Cannot instantiate " + fragmentClazz.getName(), e);
                throw new IllegalStateException("Cannot instantiate " + fragmentClazz.getName(), e);
            } catch (IllegalAccessException e) {
                Log.e("ERROR", "Cannot instantiate " + fragmentClazz.getName(), e);
                throw new IllegalStateException("Cannot instantiate " + fragmentClazz.getName(), e);
            }
        } else {
            //Set arguments if new fragment has new arguments
            if (newFrag.getArguments() != null && bundle != null) {
                newFrag.getArguments().putAll(bundle);
            }
        }

        FragmentTransaction transaction = manager.beginTransaction();

        // A fragment that is already added stays in place. The transaction then carries only the
        // transition and back stack entry.
        if (!newFrag.isAdded()) {
            transaction.replace(containerId, newFrag, tag);
        }
        // Values of 0 or below mean no transition.
        if (transitionId > 0) {
            transaction.setTransition(transitionId);
        }
        if (addToBackstack) {
            // The back stack entry is named after the tag.
            transaction.addToBackStack(tag);
        }
        // Committing after the host saved its state throws IllegalStateException.
        transaction.commit();
    }
}
