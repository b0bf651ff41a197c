/*
 * Holds final references to the tab strip, toolbar and pager of the result screen, set once by a
 * subclass constructor; it declares no bindable variables or inflate helpers.
 */
package by.com.bratetra.assistant4life.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class ResultBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout resultTabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores each view in a final field, so the references cannot change after construction.
   */
  protected ResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout resultTabs, Toolbar toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
      this.resultTabs = resultTabs;
      this.toolbar = toolbar;
      this.viewPager = viewPager;
  }
}
