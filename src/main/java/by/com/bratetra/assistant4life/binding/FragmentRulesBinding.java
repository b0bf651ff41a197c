/*
 * Declares the view handles and three nullable Boolean properties for the rules screen layout, and
 * inflates that layout through the data binding library. Subclasses supply the setters, which
 * store a value and schedule a rebind. The getters here only read the stored fields. Callers
 * normally use the three-argument inflate, which forwards to the four-argument one with the
 * default binding component, so fragment_rules is always the layout inflated.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import by.com.bratetra.assistant4life.R;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentRulesBinding extends ViewDataBinding {
  @NonNull
  public final TextView additionalErrorText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout imageErrorLayout;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final AppCompatImageView loaderImage;

  @NonNull
  public final FrameLayout errorLayout;

  @NonNull
  public final LottieAnimationView imagePonyError;

  @NonNull
  public final TextView mainErrorText;

  @NonNull
  public final TextView rulesText;

  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * Bindable state read by the implementing class when it rebinds. It stays null until a setter
   * runs, and null counts as false when unboxed there.
   */
  @Bindable
  protected Boolean errorHidden;

  @Bindable
  protected Boolean loadingHidden;

  @Bindable
  protected Boolean imageErrorHidden;

  /**
   * Stores each view passed in. The implementing class must pass them in this exact parameter
   * order, where errorLayout comes before loaderImage, unlike the field declarations.
   */
  protected FragmentRulesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView additionalErrorText, ConstraintLayout contentLayout,
      ConstraintLayout imageErrorLayout, ConstraintLayout loadingLayout,
      FrameLayout errorLayout, AppCompatImageView loaderImage, LottieAnimationView imagePonyError,
      TextView mainErrorText, TextView rulesText, NestedScrollView scrollContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalErrorText = additionalErrorText;
    this.contentLayout = contentLayout;
    this.imageErrorLayout = imageErrorLayout;
    this.loadingLayout = loadingLayout;
    this.errorLayout = errorLayout;
    this.loaderImage = loaderImage;
    this.imagePonyError = imagePonyError;
    this.mainErrorText = mainErrorText;
    this.rulesText = rulesText;
    this.scrollContainer = scrollContainer;
  }

  public abstract void setErrorHidden(@Nullable Boolean errorHidden);

  /**
   * The getters return the last value set, which may be null.
   */
  @Nullable
  public Boolean getLoadingHidden() {
    return loadingHidden;
  }

  @Nullable
  public Boolean getErrorHidden() {
    return errorHidden;
  }

  @Nullable
  public Boolean getImageErrorHidden() {
    return imageErrorHidden;
  }

  public abstract void setLoadingHidden(@Nullable Boolean loadingHidden);

  public abstract void setImageErrorHidden(@Nullable Boolean imageErrorHidden);

  @NonNull
  public static FragmentRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the fragment_rules layout id to inflateInternal, which inflates it and returns a
   * binding of this type. The component argument may be null.
   */
  @Deprecated
  @NonNull
  public static FragmentRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRulesBinding>inflateInternal(inflater, R.layout.fragment_rules, root, attachToRoot, component);
  }
}
