/*
 * Binds PushChannelsFragment's layoutSwitches to R.id.layout_switches on top of the parent
 * binding, and clears it again in unbind after the parent's unbind has run.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import mobi.zennotix.android.pellatix.hln.R;

public class PushChannelsFragment_ViewBinding<T extends PushChannelsFragment> extends AbstractStateFragment_ViewBinding<T> {
    @UiThread
    public PushChannelsFragment_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType fails if the view is missing or is not a LinearLayout, so the
        // layout must contain this id.
        target.layoutSwitches = Utils.findRequiredViewAsType(source, R.id.layout_switches, "field 'layoutSwitches'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.layoutSwitches = null;
    }
}
