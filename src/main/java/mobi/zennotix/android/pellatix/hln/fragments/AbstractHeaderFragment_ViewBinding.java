/*
 * Binds the header fragment's own fields after the base binding has run. The header is looked up
 * as optional, so a layout without it leaves the field null. spinnerOffset is read from resources
 * as a pixel size. unbind calls the base unbind first and then clears only the header.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.views.HlnHeader;

public class AbstractHeaderFragment_ViewBinding<T extends AbstractHeaderFragment> extends AbstractWebViewFragment_ViewBinding<T> {
  @UiThread
  public AbstractHeaderFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.header = Utils.findOptionalViewAsType(source, R.id.header, "field 'header'", HlnHeader.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    context.getTheme();
    target.spinnerOffset = res.getDimensionPixelSize(R.dimen.spinner_offset);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.header = null;
  }
}
