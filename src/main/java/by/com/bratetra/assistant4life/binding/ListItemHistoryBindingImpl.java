/*
 * Binds one PonyHistory to a history row. setPonyHistory stores the item, sets dirty bit 0x1 and
 * requests a rebind; executeBindings later copies the item's date and prize into the two text
 * views. invalidateAll uses bit 0x2 to force the same update without a new item, and
 * hasPendingBindings reports any set bit.
 */
package by.com.bratetra.assistant4life.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import by.com.bratetra.assistant4life.R;

public class ListItemHistoryBindingImpl extends ListItemHistoryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only guideline and grey_line are found by id, in slots 3 and 4. Slots 0 to 2 hold the root
    // layout, prizeText and dateText, whose tags the constructor clears.
    sViewsWithIds.put(R.id.guideline, 3);
    sViewsWithIds.put(R.id.grey_line, 4);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  // variables
  private long mDirtyFlags = -1L;

  public ListItemHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots, one per view in the row.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ListItemHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.dateText.setTag(null);
    this.prizeText.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    // Id 7 is the one setPonyHistory passes to notifyPropertyChanged. Other ids are refused with
    // false.
    if (7 == variableId) {
      setPonyHistory((by.com.bratetra.assistant4life.ponycorn.models.PonyHistory) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPonyHistory(@Nullable by.com.bratetra.assistant4life.ponycorn.models.PonyHistory PonyHistory) {
    this.ponyHistory = PonyHistory;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The mask is read and cleared under the lock, so a setter running meanwhile sets a fresh bit
    // for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    by.com.bratetra.assistant4life.ponycorn.models.PonyHistory ponyHistory = this.ponyHistory;
    java.lang.String ponyHistoryDate = null;
    java.lang.String ponyHistoryPrize = null;

    // Mask 0x3 covers a new item or invalidateAll. With a null item both strings stay null, and
    // both text views receive null.
    if ((dirtyFlags & 0x3L) != 0) {



            if (ponyHistory != null) {
                // read ponyHistory.date
                ponyHistoryDate = ponyHistory.getDate();
                // read ponyHistory.prize
                ponyHistoryPrize = ponyHistory.getPrize();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, ponyHistoryDate);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.prizeText, ponyHistoryPrize);
    }
  }
}
