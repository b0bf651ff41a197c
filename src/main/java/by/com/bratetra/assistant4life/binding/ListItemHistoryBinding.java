/*
 * Holds the view handles and the PonyHistory property for one history list row, and inflates
 * list_item_history through the data binding library. The subclass implements setPonyHistory,
 * which stores the row's item and schedules a rebind that writes its date and prize into dateText
 * and prizeText.
 */
package by.com.bratetra.assistant4life.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.ponycorn.models.PonyHistory;

public abstract class ListItemHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateText;

  @NonNull
  public final View greyLine;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView prizeText;

  /**
   * The current row item. It is null until set, and a null item gives both texts null on rebind.
   */
  @Bindable
  protected PonyHistory ponyHistory;

  protected ListItemHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View greyLine, Guideline guideline, TextView dateText, TextView prizeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.greyLine = greyLine;
    this.guideline = guideline;
    this.dateText = dateText;
    this.prizeText = prizeText;
  }

  public abstract void setPonyHistory(@Nullable PonyHistory ponyHistory);

  @NonNull
  public static ListItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument inflate forwards here with the default binding component.
   */
  @Deprecated
  @NonNull
  public static ListItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemHistoryBinding>inflateInternal(inflater, R.layout.list_item_history, root, attachToRoot, component);
  }
}
