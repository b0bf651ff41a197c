/*
 * Declares the pony screen's binding: final references to 31 views of R.layout.fragment_pony_love
 * and seven nullable Boolean switches. Six switches have abstract setters and getters;
 * PonyLoveFragmentBindingImpl implements those setters and turns the values into setGone calls on
 * nine views. The seventh switch, isLoading, has only a concrete setter. The constructor receives
 * every view once from the implementation's bindings array, and the inflate methods create an
 * instance through ViewDataBinding.inflateInternal.
 */
package by.com.bratetra.assistant4life.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import by.com.bratetra.assistant4life.R;

import com.airbnb.lottie.LottieAnimationView;

public abstract class PonyLoveFragmentBinding extends ViewDataBinding {

  /**
   * Each of the six switches with an abstract setter drives one or more views in
   * PonyLoveFragmentBindingImpl. Until set it stays null, which the implementation reads as false.
   */
  @Bindable
  protected Boolean showLottieFrame;

  @Bindable
  protected Boolean showStartFrame;

  @Bindable
  protected Boolean showLinesLayout;

  @Bindable
  protected Boolean showLottieEnd;

  @Bindable
  protected Boolean showTextStart;

  @Bindable
  protected Boolean showBottomLayout;

  /**
   * Declared for the layout but bound to no view: the setter only stores it.
   */
  @Bindable
  protected Boolean isLoading;

  /**
   * Filled from slot 3, a tag-located view; showTextStart drives it.
   */
  @NonNull
  public final TextView mainTextStart;

  @NonNull
  public final TextView additionalTextEnd;

  @NonNull
  public final TextView additionalTextError;

  @NonNull
  public final TextView additionalTextWin;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout startFrame;

  @NonNull
  public final ConstraintLayout endTextLayout;

  @NonNull
  public final ConstraintLayout linesLayout;

  /**
   * Filled from slot 11, the R.id.example_view view.
   */
  @NonNull
  public final LottieAnimationView exampleView;

  @NonNull
  public final FrameLayout cloudFrame;

  @NonNull
  public final ConstraintLayout winLayout;

  /**
   * Filled from slot 9, the R.id.frame_frag view.
   */
  @NonNull
  public final FrameLayout fragFrame;

  @NonNull
  public final LottieAnimationView lottieFrame;

  @NonNull
  public final LottieAnimationView imagePonyError;

  @NonNull
  public final LottieAnimationView lottieEnd;

  @NonNull
  public final AppCompatImageView imageUfo;

  @NonNull
  public final LottieAnimationView lottieCloud;

  /**
   * Filled from slot 24, the R.id.lottie_animation_lines view.
   */
  @NonNull
  public final LottieAnimationView lottieLines;

  @NonNull
  public final LottieAnimationView lottieStart;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView textStart;

  @NonNull
  public final TextView mainTextEnd;

  @NonNull
  public final TextView mainTextError;

  @NonNull
  public final TextView mainTextWin;

  @NonNull
  public final FrameLayout prizeFrame;

  /**
   * Filled from slot 10, the R.id.text_lt view.
   */
  @NonNull
  public final ConstraintLayout textLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout ccLayout;

  @NonNull
  public final ConstraintLayout endLayout;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView additionalText;

  /**
   * The parameter order must match the casts in PonyLoveFragmentBindingImpl. Swapping two
   * arguments of the same type would still compile and store the wrong view, while a type mismatch
   * throws ClassCastException during construction.
   */
  protected PonyLoveFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mainTextStart, TextView additionalTextEnd, TextView additionalTextError,
      TextView additionalTextWin, ConstraintLayout rootLayout, FrameLayout startFrame,
      ConstraintLayout endTextLayout, ConstraintLayout linesLayout, LottieAnimationView exampleView,
      FrameLayout cloudFrame, ConstraintLayout winLayout, FrameLayout fragFrame,
      LottieAnimationView lottieFrame, LottieAnimationView imagePonyError,
      LottieAnimationView lottieEnd, AppCompatImageView imageUfo, LottieAnimationView lottieCloud,
      LottieAnimationView lottieLines, LottieAnimationView lottieStart,
      LottieAnimationView lottieAnimationView, TextView textStart, TextView mainTextEnd,
      TextView mainTextError, TextView mainTextWin, FrameLayout prizeFrame,
      ConstraintLayout textLayout, ConstraintLayout bottomLayout, ConstraintLayout ccLayout,
      ConstraintLayout endLayout, TextView mainText, TextView additionalText) {
    super(_bindingComponent, _root, _localFieldCount);
      this.mainTextStart = mainTextStart;
      this.additionalTextEnd = additionalTextEnd;
      this.additionalTextError = additionalTextError;
      this.additionalTextWin = additionalTextWin;
      this.rootLayout = rootLayout;
      this.startFrame = startFrame;
      this.endTextLayout = endTextLayout;
      this.linesLayout = linesLayout;
      this.exampleView = exampleView;
      this.cloudFrame = cloudFrame;
      this.winLayout = winLayout;
      this.fragFrame = fragFrame;
      this.lottieFrame = lottieFrame;
      this.imagePonyError = imagePonyError;
      this.lottieEnd = lottieEnd;
      this.imageUfo = imageUfo;
      this.lottieCloud = lottieCloud;
      this.lottieLines = lottieLines;
      this.lottieStart = lottieStart;
      this.lottieAnimationView = lottieAnimationView;
      this.textStart = textStart;
      this.mainTextEnd = mainTextEnd;
      this.mainTextError = mainTextError;
      this.mainTextWin = mainTextWin;
      this.prizeFrame = prizeFrame;
      this.textLayout = textLayout;
      this.bottomLayout = bottomLayout;
      this.ccLayout = ccLayout;
      this.endLayout = endLayout;
      this.mainText = mainText;
      this.additionalText = additionalText;
  }

  /**
   * The getters return the last value set, which may be null.
   */
  @Nullable
  public Boolean getShowLinesLayout() {
    return showLinesLayout;
  }

  @Nullable
  public Boolean getShowLottieFrame() {
    return showLottieFrame;
  }

  @Nullable
  public Boolean getShowStartFrame() {
    return showStartFrame;
  }

  @Nullable
  public Boolean getShowLottieEnd() {
    return showLottieEnd;
  }

  @Nullable
  public Boolean getShowTextStart() {
    return showTextStart;
  }

  @Nullable
  public Boolean getShowBottomLayout() {
    return showBottomLayout;
  }

  /**
   * Passes DataBindingUtil.getDefaultComponent() as the component to the four-argument overload.
   */
  @NonNull
  public static PonyLoveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PonyLoveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; the cast relies on this
    // layout producing a binding of this type.
    return (PonyLoveFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pony_love,
        root, attachToRoot, component);
  }

  /**
   * Each implementation stores the value, sets its dirty bit, notifies listeners and requests a
   * rebind, so the views change on the next executeBindings.
   */
  public abstract void setShowStartFrame(@Nullable Boolean showStartFrame);

  public abstract void setShowLinesLayout(@Nullable Boolean showLinesLayout);

  public abstract void setShowLottieFrame(@Nullable Boolean showLottieFrame);

  public abstract void setShowTextStart(@Nullable Boolean showTextStart);

  public abstract void setShowLottieEnd(@Nullable Boolean showLottieEnd);

  public abstract void setShowBottomLayout(@Nullable Boolean showBottomLayout);

  public void setIsLoading(@Nullable Boolean isLoading) {
    this.isLoading = isLoading;
  }
}
