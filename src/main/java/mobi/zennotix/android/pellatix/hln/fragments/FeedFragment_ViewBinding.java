/*
 * Connects FeedFragment to its layout. The constructor puts a debounced click listener on the menu
 * button that calls onMenuClick, and copies both transition-name strings from resources onto the
 * target. unbind detaches that listener after the parent binding is released.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mobi.zennotix.android.pellatix.hln.R;

public class FeedFragment_ViewBinding<T extends FeedFragment> extends AbstractHeaderFragment_ViewBinding<T> {

    private View buttonMenuView;

    @UiThread
    public FeedFragment_ViewBinding(final T target, View source) {
        super(target, source);

        View view = Utils.findRequiredView(source, R.id.button_menu, "method 'onMenuClick'");
        // The button is kept only here, so that unbind can clear its click listener.
        buttonMenuView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClick();
            }
        });

        Context context = source.getContext();
        Resources resources = context.getResources();
        context.getTheme();

        target.menuTransitionName = resources.getString(R.string.menu_transition_name);
        target.headerTransitionName = resources.getString(R.string.header_transition_name);
    }

    @Override
    public void unbind() {
        super.unbind();

        buttonMenuView.setOnClickListener(null);
        buttonMenuView = null;
    }
}
