/*
 * Binds the fields shared by every footer: two divider views, dark and light background colours
 * resolved against the context theme, and the divider height in pixels. Subclass bindings call
 * this constructor first, and this unbind is the step in the chain that clears the target. The
 * held target reference is the bound flag.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import android.support.v4.content.res.ResourcesCompat;
import butterknife.internal.Utils;

import mobi.zennotix.android.pellatix.hln.R;

public class HlnFooter_ViewBinding<T extends HlnFooter> implements Unbinder {
    protected T target;

    @UiThread
    public HlnFooter_ViewBinding(T target, View source) {
        this.target = target;

        // Plain View is enough here, since the footer only toggles visibility on the dividers.
        target.horizontalDivider = Utils.findRequiredView(source, R.id.horizontal_divider, "field 'horizontalDivider'");
        target.horizontalDividerDark = Utils.findRequiredView(source, R.id.horizontal_divider_dark, "field 'horizontalDividerDark'");

        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();

        // Colours are resolved with the theme, so theme-dependent colour resources pick the
        // current theme's value.
        target.backgroundDark = ResourcesCompat.getColor(res, R.color.footer_background_dark, theme);
        target.backgroundLight = ResourcesCompat.getColor(res, R.color.footer_background_light, theme);
        target.overlap = res.getDimensionPixelSize(R.dimen.footer_horizontal_divider_height);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // Subclass unbinds call this, so a repeated unbind fails here for every footer type.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.horizontalDivider = null;
        target.horizontalDividerDark = null;

        // Clearing the reference marks the binding as unbound for the check above.
        this.target = null;
    }
}
