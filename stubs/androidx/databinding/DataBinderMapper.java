/* Stand-in for androidx.databinding's DataBinderMapper (not served by the registries here): layout id to binding. */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The layout id for a root tag such as "layout/item_photo_re_0", or 0. */
    public abstract int getLayoutId(String tag);
}
