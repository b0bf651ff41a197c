/*
 * Looks up the binding constructor for a layout id and applies it to the inflated view, returning
 * null for any layout not in its table.
 */
package by.com.bratetra.assistant4life;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import by.com.bratetra.assistant4life.binding.FragmentRulesBindingImpl;
import by.com.bratetra.assistant4life.binding.HistoryFragmentBindingImpl;
import by.com.bratetra.assistant4life.binding.ListItemHistoryBindingImpl;
import by.com.bratetra.assistant4life.binding.PonyLoveFragmentBindingImpl;
import by.com.bratetra.assistant4life.binding.ResultBindingImpl;

import java.util.function.BiFunction;

/**
 * Maps each data-binding layout to the binding class that DataBindingUtil creates for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Filled once in the static block and only read afterwards, keyed by layout resource id.
   */
  private static final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDERS =
      new SparseArray<>();
  static {
    // The pony activity layout is bound by ResultBindingImpl, so the layout name and the binding
    // name differ here.
    BINDERS.put(R.layout.activity_pony, ResultBindingImpl::new);
    BINDERS.put(R.layout.fragment_history, HistoryFragmentBindingImpl::new);
    BINDERS.put(R.layout.fragment_pony_love, PonyLoveFragmentBindingImpl::new);
    BINDERS.put(R.layout.fragment_rules, FragmentRulesBindingImpl::new);
    BINDERS.put(R.layout.list_item_history, ListItemHistoryBindingImpl::new);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    BiFunction<DataBindingComponent, View, ViewDataBinding> binder = BINDERS.get(layoutId);
    // An unknown id yields null from SparseArray.get, and that null goes back to the caller in
    // place of a binding.
    return binder == null ? null : binder.apply(bindingComponent, view);
  }
}
