/*
 * Keeps the history screen's error layout, loading frame and content layout in step with three
 * Boolean switches. Each setter stores its value, ORs one bit into mDirtyFlags under the object's
 * lock, notifies listeners and requests a rebind. executeBindings then takes the accumulated bits
 * and updates only the views whose bit is set. invalidateAll and the constructor set a separate
 * refresh bit that selects all three views at once, so the first pass binds everything, reading
 * null switches as false.
 */
package by.com.bratetra.assistant4life.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.ponycorn.a.BindingAdapters;

public class HistoryFragmentBindingImpl extends HistoryFragmentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
      // Ids map to slots 4 to 8 of the bindings array; slots 0 to 3 hold the tag-located views,
      // cast in the constructor as historyLayout 0, contentLayout 1, loadingFrame 2 and
      // errorLayout 3.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.image_loader, 4);
      sViewsWithIds.put(R.id.history_recycler, 5);
      sViewsWithIds.put(R.id.image_pony_error, 6);
      sViewsWithIds.put(R.id.additional_text_error, 7);
      sViewsWithIds.put(R.id.main_text_error, 8);
  }

  /**
   * Bits: 0x1 errorVisible, 0x2 loadingVisible, 0x4 contentVisible, 0x8 full refresh. Every read
   * and write happens inside synchronized(this).
   */
  private long mDirtyFlags = -1L;

  public HistoryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots, indices 0 to 8, which matches the highest slot used, 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private HistoryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (com.airbnb.lottie.LottieAnimationView) bindings[6]
        , (android.widget.TextView) bindings[8]
        );
    // Clears the tags on the four views found by tag in slots 0 to 3, once they have been read.
    this.historyLayout.setTag(null);
    this.errorLayout.setTag(null);
    this.loadingFrame.setTag(null);
    this.contentLayout.setTag(null);
    setRootTag(root);
    // Sets the refresh bit so the first executeBindings applies all three switches.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x8 alone already selects every block in
        // executeBindings, so any earlier single-variable bits add nothing.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true from any setter or invalidateAll call until executeBindings clears the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id returns
    // false and changes nothing. A variable that is not a Boolean makes the cast throw
    // ClassCastException.
    boolean variableSet = true;
    if (5 == variableId) {
      setErrorVisible((Boolean) variable);
    }
    else if (1 == variableId) {
      setLoadingVisible((Boolean) variable);
    }
    else if (4 == variableId) {
      setContentVisible((Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setErrorVisible(@Nullable Boolean ErrorVisible) {
    // Writes the field before the dirty bit, so any rebind that sees the bit also reads the new
    // value.
    this.errorVisible = ErrorVisible;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  @Override
  public void setLoadingVisible(@Nullable Boolean LoadingVisible) {
    this.loadingVisible = LoadingVisible;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setContentVisible(@Nullable Boolean ContentVisible) {
    this.contentVisible = ContentVisible;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count is 0), so no field change ever
    // needs handling.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies the flags and clears them in one locked step, so a setter called during binding sets
    // its bit again and gets a later pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Boolean errorVisible = this.errorVisible;
    java.lang.Boolean loadingVisible = this.loadingVisible;
    java.lang.Boolean contentVisible = this.contentVisible;
    boolean hideError = false;
    boolean hideLoading = false;
    boolean hideContent = false;

    // 0x9 is the error bit 0x1 plus the refresh bit 0x8. For example, after setErrorVisible(null)
    // the flags are 0x1, so hideError = !safeUnbox(null) = !false = true; the loading and content
    // blocks are skipped.
    if ((dirtyFlags & 0x9L) != 0) {


        // read !ViewDataBinding.safeUnbox(errorVisible)
        hideError = !ViewDataBinding.safeUnbox(errorVisible);
    }
    // 0xa is the loading bit 0x2 plus the refresh bit 0x8.
    if ((dirtyFlags & 0xaL) != 0) {


        // read !ViewDataBinding.safeUnbox(loadingVisible)
        hideLoading = !ViewDataBinding.safeUnbox(loadingVisible);
    }
    // 0xc is the content bit 0x4 plus the refresh bit 0x8.
    if ((dirtyFlags & 0xcL) != 0) {


        // read !ViewDataBinding.safeUnbox(contentVisible)
        hideContent = !ViewDataBinding.safeUnbox(contentVisible);
    }
    // Each view is passed to setGone only when its bit is set, so areas whose switch did not
    // change are left untouched.
    if ((dirtyFlags & 0x9L) != 0) {

        BindingAdapters.setGone(this.errorLayout, hideError);
    }
    if ((dirtyFlags & 0xaL) != 0) {

        BindingAdapters.setGone(this.loadingFrame, hideLoading);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        BindingAdapters.setGone(this.contentLayout, hideContent);
    }
  }
}
