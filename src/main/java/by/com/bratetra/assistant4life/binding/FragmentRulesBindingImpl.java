/*
 * Implements the rules-screen binding by tracking in a bit mask which of its three Boolean
 * properties changed. On rebind, it passes the negation of each changed property to
 * BindingAdapters.setGone for a layout. The constructor maps the inflated views, clears their tags
 * and marks everything dirty. Each setter stores its value, sets its bit, notifies listeners and
 * requests a rebind. executeBindings then takes and clears the mask under the lock and applies
 * only the affected updates.
 */
package by.com.bratetra.assistant4life.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.ponycorn.a.BindingAdapters;

import com.airbnb.lottie.LottieAnimationView;

public class FragmentRulesBindingImpl extends FragmentRulesBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Views found by id go into binding slots 4 to 9. Slots 0 to 3 are absent here; they hold the
    // four views whose tags the constructor clears after mapping.
    sViewsWithIds.put(R.id.image_loader, 4);
    sViewsWithIds.put(R.id.scroll_container, 5);
    sViewsWithIds.put(R.id.rules_text, 6);
    sViewsWithIds.put(R.id.image_pony_error, 7);
    sViewsWithIds.put(R.id.additional_text_error, 8);
    sViewsWithIds.put(R.id.main_text_error, 9);
  }

  // variables
  private long mDirtyFlags = -1L;

  /**
   * mapBindings fills a ten-slot array, one slot per view. mDirtyFlags starts at -1, with all bits
   * set, until the private constructor's invalidateAll narrows it to 0x8.
   */
  public FragmentRulesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentRulesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[8]
        , (ConstraintLayout) bindings[0]
        , (ConstraintLayout) bindings[3]
        , (ConstraintLayout) bindings[1]
        , (FrameLayout) bindings[2]
        , (AppCompatImageView) bindings[4]
        , (LottieAnimationView) bindings[7]
        , (TextView) bindings[9]
        , (TextView) bindings[6]
        , (NestedScrollView) bindings[5]
        );
    this.contentLayout.setTag(null);
    this.imageErrorLayout.setTag(null);
    this.loadingLayout.setTag(null);
    this.errorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is the all-fields bit. Every mask in executeBindings includes it, so the next pass
      // updates all three layouts.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // These ids match the ones each setter sends to notifyPropertyChanged. Any other id returns
    // false and changes nothing.
    if (5 == variableId) {
      setLoadingHidden((Boolean) variable);
    }
    else if (8 == variableId) {
      setErrorHidden((Boolean) variable);
    }
    else if (4 == variableId) {
      setImageErrorHidden((Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setLoadingHidden(@Nullable Boolean LoadingHidden) {
    this.loadingHidden = LoadingHidden;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  @Override
  public void setImageErrorHidden(@Nullable Boolean ImageErrorHidden) {
    this.imageErrorHidden = ImageErrorHidden;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setErrorHidden(@Nullable Boolean ErrorHidden) {
    this.errorHidden = ErrorHidden;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean loadingHidden = this.loadingHidden;
    java.lang.Boolean errorHidden = this.errorHidden;
    java.lang.Boolean imageErrorHidden = this.imageErrorHidden;
    boolean loadingHiddenBoolean0 = false;
    boolean errorHiddenBoolean0 = false;
    boolean imageErrorHiddenBoolean0 = false;

    // The bits are 0x1 for loadingHidden, 0x2 for errorHidden, 0x4 for imageErrorHidden and 0x8
    // for all; 0x9, 0xa and 0xc each pair one property bit with the all bit. safeUnbox turns null
    // into false, so a null property yields true here, and a true property yields false.
    if ((dirtyFlags & 0x9L) != 0) {
        // read !loadingHidden
        loadingHiddenBoolean0 = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(loadingHidden));
    }
    if ((dirtyFlags & 0xaL) != 0) {
        // read !errorHidden
        errorHiddenBoolean0 = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(errorHidden));
    }
    if ((dirtyFlags & 0xcL) != 0) {
        // read !imageErrorHidden
        imageErrorHiddenBoolean0 = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(imageErrorHidden));
    }
    // Each setGone call reuses the mask of the value it takes. So after setErrorHidden alone, only
    // errorLayout is updated and the other two layouts keep their last state.
    if ((dirtyFlags & 0x9L) != 0) {
        BindingAdapters.setGone(this.imageErrorLayout, loadingHiddenBoolean0);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        BindingAdapters.setGone(this.loadingLayout, imageErrorHiddenBoolean0);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        BindingAdapters.setGone(this.errorLayout, errorHiddenBoolean0);
    }
  }
}
