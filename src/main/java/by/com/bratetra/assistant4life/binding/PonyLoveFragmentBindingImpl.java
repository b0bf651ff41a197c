/*
 * Keeps nine views of the pony screen in step with six Boolean switches by the same dirty-bit
 * scheme as the history binding. Each setter records its value, ORs its bit into mDirtyFlags,
 * notifies listeners and requests a rebind. executeBindings takes and clears the bits, then passes
 * each affected view and a derived flag to BindingAdapters.setGone. Most switches pass their
 * negation to one view. showTextStart passes its plain value to two text views and its negation to
 * winLayout.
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

public class PonyLoveFragmentBindingImpl extends PonyLoveFragmentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
      // Slots 9 to 30 come from these ids; slots 0 to 8 are the views whose tags are cleared after
      // the super call.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.frame_frag, 9);
      sViewsWithIds.put(R.id.text_lt, 10);
      sViewsWithIds.put(R.id.example_view, 11);
      sViewsWithIds.put(R.id.image_ufo, 12);
      sViewsWithIds.put(R.id.lottie_animation_view, 13);
      sViewsWithIds.put(R.id.end_text_layout, 14);
      sViewsWithIds.put(R.id.main_text_end, 15);
      sViewsWithIds.put(R.id.additional_text_end, 16);
      sViewsWithIds.put(R.id.frame_cloud, 17);
      sViewsWithIds.put(R.id.image_pony_error, 18);
      sViewsWithIds.put(R.id.additional_text_error, 19);
      sViewsWithIds.put(R.id.main_text_error, 20);
      sViewsWithIds.put(R.id.prize_frame, 21);
      sViewsWithIds.put(R.id.additional_text_win, 22);
      sViewsWithIds.put(R.id.main_text_win, 23);
      sViewsWithIds.put(R.id.lottie_animation_lines, 24);
      sViewsWithIds.put(R.id.lottie_animation_cloud, 25);
      sViewsWithIds.put(R.id.lottie_animation_start, 26);
      sViewsWithIds.put(R.id.cc_layout, 27);
      sViewsWithIds.put(R.id.end_layout, 28);
      sViewsWithIds.put(R.id.main_text, 29);
      sViewsWithIds.put(R.id.additional_text, 30);
  }

  /**
   * Bits: 0x1 showLottieFrame, 0x2 showBottomLayout, 0x4 showLinesLayout, 0x8 showTextStart, 0x10
   * showStartFrame, 0x20 showLottieEnd, 0x40 full refresh; guarded by synchronized(this).
   */
  private long mDirtyFlags = -1L;

  public PonyLoveFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 31 slots, indices 0 to 30.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }
  /**
   * Tag-located slots are rootLayout 0, lottieEnd 1, textStart 2, mainTextStart 3, startFrame 4,
   * lottieFrame 5, linesLayout 6, bottomLayout 7 and winLayout 8.
   */
  private PonyLoveFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[22]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (com.airbnb.lottie.LottieAnimationView) bindings[11]
        , (android.widget.FrameLayout) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.FrameLayout) bindings[9]
        , (com.airbnb.lottie.LottieAnimationView) bindings[5]
        , (com.airbnb.lottie.LottieAnimationView) bindings[18]
        , (com.airbnb.lottie.LottieAnimationView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (com.airbnb.lottie.LottieAnimationView) bindings[25]
        , (com.airbnb.lottie.LottieAnimationView) bindings[24]
        , (com.airbnb.lottie.LottieAnimationView) bindings[26]
        , (com.airbnb.lottie.LottieAnimationView) bindings[13]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[23]
        , (android.widget.FrameLayout) bindings[21]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[30]
        );
    // Resets the tags of the nine tag-located views, slots 0 to 8, after lookup.
    this.mainTextStart.setTag(null);
    this.rootLayout.setTag(null);
    this.startFrame.setTag(null);
    this.linesLayout.setTag(null);
    this.winLayout.setTag(null);
    this.lottieFrame.setTag(null);
    this.lottieEnd.setTag(null);
    this.textStart.setTag(null);
    this.bottomLayout.setTag(null);
    setRootTag(root);
    // Sets the refresh bit so the first pass binds all nine views, reading every null switch as
    // false.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x40 alone selects every block in executeBindings.
        mDirtyFlags = 0x40L;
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
    if (9 == variableId) {
      setShowLottieFrame((Boolean) variable);
    }
    else if (6 == variableId) {
      setShowBottomLayout((Boolean) variable);
    }
    else if (5 == variableId) {
      setShowLinesLayout((Boolean) variable);
    }
    else if (4 == variableId) {
      setShowTextStart((Boolean) variable);
    }
    else if (2 == variableId) {
      setShowStartFrame((Boolean) variable);
    }
    else if (3 == variableId) {
      setShowLottieEnd((Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setShowLottieFrame(@Nullable Boolean ShowLottieFrame) {
    // Writes the field before setting the bit, so a rebind that sees the bit reads the new value.
    this.showLottieFrame = ShowLottieFrame;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  @Override
  public void setShowBottomLayout(@Nullable Boolean ShowBottomLayout) {
    this.showBottomLayout = ShowBottomLayout;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Override
  public void setShowLinesLayout(@Nullable Boolean ShowLinesLayout) {
    this.showLinesLayout = ShowLinesLayout;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  @Override
  public void setShowTextStart(@Nullable Boolean ShowTextStart) {
    this.showTextStart = ShowTextStart;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setShowStartFrame(@Nullable Boolean ShowStartFrame) {
    this.showStartFrame = ShowStartFrame;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setShowLottieEnd(@Nullable Boolean ShowLottieEnd) {
    this.showLottieEnd = ShowLottieEnd;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count is 0), so there is never a field
    // change to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies the flags and clears them in one locked step, so a setter called during binding sets
    // its bit again and is bound on a later pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Boolean showLottieFrame = this.showLottieFrame;
    java.lang.Boolean showBottomLayout = this.showBottomLayout;
    java.lang.Boolean showLinesLayout = this.showLinesLayout;
    java.lang.Boolean showTextStart = this.showTextStart;
    java.lang.Boolean showStartFrame = this.showStartFrame;
    java.lang.Boolean showLottieEnd = this.showLottieEnd;
    boolean hideLottieFrame = false;
    boolean hideBottomLayout = false;
    boolean hideLinesLayout = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxShowTextStart = false;
    boolean hideStartFrame = false;
    boolean hideLottieEnd = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxShowTextStart1 = false;

    // 0x41 is the showLottieFrame bit plus the refresh bit. For example, after
    // setShowLottieFrame(true) the flags are 0x1, hideLottieFrame = !true = false, and lottieFrame
    // is the only view updated.
    if ((dirtyFlags & 0x41L) != 0) {


        // read !ViewDataBinding.safeUnbox(showLottieFrame)
        hideLottieFrame = !ViewDataBinding.safeUnbox(showLottieFrame);
    }
    if ((dirtyFlags & 0x42L) != 0) {


        // read !ViewDataBinding.safeUnbox(showBottomLayout)
        hideBottomLayout = !ViewDataBinding.safeUnbox(showBottomLayout);
    }
    if ((dirtyFlags & 0x44L) != 0) {


        // read !ViewDataBinding.safeUnbox(showLinesLayout)
        hideLinesLayout = !ViewDataBinding.safeUnbox(showLinesLayout);
    }
    // 0x48 is the showTextStart bit plus the refresh bit. Both the plain and the negated value are
    // kept: true gives true for the text views and false for winLayout, while null gives false and
    // true.
    if ((dirtyFlags & 0x48L) != 0) {

        // read ViewDataBinding.safeUnbox(showTextStart)
        androidxDatabindingViewDataBindingSafeUnboxShowTextStart = ViewDataBinding.safeUnbox(showTextStart);
        // read !androidx.databinding.ViewDataBinding.safeUnbox(showTextStart)
        androidxDatabindingViewDataBindingSafeUnboxShowTextStart1 = !androidxDatabindingViewDataBindingSafeUnboxShowTextStart;
    }
    // 0x50 is the showStartFrame bit 0x10 plus the refresh bit 0x40.
    if ((dirtyFlags & 0x50L) != 0) {


        // read !ViewDataBinding.safeUnbox(showStartFrame)
        hideStartFrame = !ViewDataBinding.safeUnbox(showStartFrame);
    }
    // 0x60 is the showLottieEnd bit 0x20 plus the refresh bit 0x40.
    if ((dirtyFlags & 0x60L) != 0) {


        // read !ViewDataBinding.safeUnbox(showLottieEnd)
        hideLottieEnd = !ViewDataBinding.safeUnbox(showLottieEnd);
    }
    // mainTextStart and textStart receive the plain value and winLayout the negated one, so
    // setGone always gets opposite flags for the two text views and winLayout.
    if ((dirtyFlags & 0x48L) != 0) {

        BindingAdapters.setGone(this.mainTextStart, androidxDatabindingViewDataBindingSafeUnboxShowTextStart);
        BindingAdapters.setGone(this.winLayout, androidxDatabindingViewDataBindingSafeUnboxShowTextStart1);
        BindingAdapters.setGone(this.textStart, androidxDatabindingViewDataBindingSafeUnboxShowTextStart);
    }
    // The calls run in a different order from the computations above, but each touches one view
    // and depends only on its own flag.
    if ((dirtyFlags & 0x50L) != 0) {

        BindingAdapters.setGone(this.startFrame, hideStartFrame);
    }
    if ((dirtyFlags & 0x44L) != 0) {

        BindingAdapters.setGone(this.linesLayout, hideLinesLayout);
    }
    if ((dirtyFlags & 0x41L) != 0) {

        BindingAdapters.setGone(this.lottieFrame, hideLottieFrame);
    }
    if ((dirtyFlags & 0x60L) != 0) {

        BindingAdapters.setGone(this.lottieEnd, hideLottieEnd);
    }
    // bottomLayout is the last view handled, and is updated only when 0x2 or the refresh bit is
    // set.
    if ((dirtyFlags & 0x42L) != 0) {

        BindingAdapters.setGone(this.bottomLayout, hideBottomLayout);
    }
  }
}
