/*
 * Fills an HlnArticleDetailHeader's view fields from the views under a source view, reads one
 * pixel dimension into it, and clears the view fields again on unbind. All lookups happen in the
 * constructor, so each id must exist in the inflated layout with a matching type, or Butter
 * Knife's required-view helpers throw. The held target reference doubles as the "still bound"
 * flag, so unbind can succeed only once.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.android.pellatix.hln.R;

/**
 * The type parameter lets a binding for a subclass of the header reuse these assignments.
 */
public class HlnArticleDetailHeader_ViewBinding<T extends HlnArticleDetailHeader> implements Unbinder {
    protected T target;

    @UiThread
    public HlnArticleDetailHeader_ViewBinding(T target, View source) {
        this.target = target;

        target.imageViewArticleHeader = Utils.findRequiredViewAsType(source, R.id.imageview_article_header, "field 'imageViewArticleHeader'", ImageView.class);
        target.dividerHeader = Utils.findRequiredView(source, R.id.divider_header, "field 'dividerHeader'");
        target.textViewImageCaption = Utils.findRequiredViewAsType(source, R.id.textview_image_caption, "field 'textViewImageCaption'", TextView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textViewTitle'", TextView.class);
        target.textViewSubtitle = Utils.findRequiredViewAsType(source, R.id.textview_subtitle, "field 'textViewSubtitle'", TextView.class);
        target.textViewIntro = Utils.findRequiredViewAsType(source, R.id.textview_intro, "field 'textViewIntro'", TextView.class);
        target.linearLayoutAd = Utils.findRequiredViewAsType(source, R.id.linearlayout_ad, "field 'linearLayoutAd'", LinearLayout.class);
        target.spaceBottom = Utils.findRequiredViewAsType(source, R.id.space_bottom, "field 'spaceBottom'", Space.class);

        // This is a plain int read from resources, so unbind leaves it in place and only resets
        // the view references.
        target.headerComponentTopPadding = source.getResources().getDimensionPixelSize(R.dimen.padding_large);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and fails at once instead of clearing fields
        // on nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageViewArticleHeader = null;
        target.dividerHeader = null;
        target.textViewImageCaption = null;
        target.textViewTitle = null;
        target.textViewSubtitle = null;
        target.textViewIntro = null;
        target.linearLayoutAd = null;
        target.spaceBottom = null;
        // Dropping the reference releases the header and marks the binding as cleared for the
        // check above.
        this.target = null;
    }
}
