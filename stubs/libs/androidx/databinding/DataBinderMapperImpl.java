// Stand-in for the DataBinderMapperImpl that the data binding compiler generates into an app (this
// build runs no data binding compiler): maps the data-bound layouts to their binding classes.
package androidx.databinding;

import android.view.View;

import nl.garnolin.mcdpg.amalia.ui.BR;
import nl.garnolin.mcdpg.amalia.ui.R;
import nl.garnolin.mcdpg.amalia.ui.databinding.IdsBindingImpl;
import nl.garnolin.mcdpg.amalia.ui.databinding.McdpgHolderLoadingBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.ids) return new IdsBindingImpl(component, view);
    if (layoutId == R.layout.mcdpg_holder_loading) return new McdpgHolderLoadingBindingImpl(component, view);
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/ids_0".equals(tag)) return R.layout.ids;
    if ("layout/mcdpg_holder_loading_0".equals(tag)) return R.layout.mcdpg_holder_loading;
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return id == BR.holder ? "holder" : id == BR.wrapper ? "wrapper" : id == BR._all ? "_all" : null;
  }
}
