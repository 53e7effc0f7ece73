/*
 * Wires the article detail fragment's views. The constructor finds the video container, the native
 * header and the header scroll view in the inflated source and stores them on the target. unbind
 * releases them after the parent binding has unbound.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.views.HlnArticleDetailHeader;

public class ArticleDetailFragment_ViewBinding<T extends ArticleDetailFragment> extends AbstractHeaderFragment_ViewBinding<T> {
    @UiThread
    public ArticleDetailFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", ViewGroup.class);
        target.viewNativeHeader = Utils.findRequiredViewAsType(source, R.id.view_native_header, "field 'viewNativeHeader'", HlnArticleDetailHeader.class);
        // Optional lookup, so scrollViewHeader is null when the layout has no view with this id,
        // and users of the field must check for that.
        target.scrollViewHeader = Utils.findOptionalViewAsType(source, R.id.scrollview_header, "field 'scrollViewHeader'", ScrollView.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind, which clears this.target, so the fields below
        // can still be nulled.
        T target = this.target;

        super.unbind();

        target.videoLayout = null;
        target.viewNativeHeader = null;
        target.scrollViewHeader = null;
    }
}
