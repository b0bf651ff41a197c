// Stand-in for androidx.databinding.DataBinderMapper (databinding-runtime, not served): turns a
// layout id and its inflated root into that layout's binding. The app's own mapper is
// <application package>.DataBinderMapperImpl, found by DataBindingUtil.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);
}
