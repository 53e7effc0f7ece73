/*
 * Adds pull-to-refresh to the state fragment. Once the parent has inflated and bound the layout,
 * the swipe refresh layout reports pulls to this fragment, and a pull turns the spinner on. Each
 * state change first enables or hides the refresh layout and then passes the state on to the
 * parent.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import mobi.zennotix.android.pellatix.hln.enums.State;
import mobi.zennotix.android.pellatix.hln.R;

public abstract class AbstractRefreshFragment extends AbstractStateFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swiperefreshlayout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This must run first: the parent call binds swipeRefreshLayout, which is null before it.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        swipeRefreshLayout.setOnRefreshListener(this);

        return view;
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void setState(State s) {
        // Error states disable and hide the layout so no pull can start over the error screen;
        // other states, such as LOADING, only make it visible and keep its enabled flag.
        switch (s) {
            case NO_CONNECTION:
            case ERROR:
                swipeRefreshLayout.setEnabled(false);
                swipeRefreshLayout.setVisibility(View.GONE);
                break;
            case LOADED:
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                break;
            default:
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                break;
        }
        super.setState(s);
    }
}
