/*
 * Holds direct references to the views of the history screen layout, plus three nullable Boolean
 * switches for its loading, error and content areas. Each view comes in once through the
 * constructor and sits in a final field. The switches change only through abstract setters that
 * HistoryFragmentBindingImpl implements, and plain getters read them back. inflate builds an
 * instance from R.layout.fragment_history through ViewDataBinding.inflateInternal, using the
 * default component unless the caller passes one.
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
import androidx.recyclerview.widget.RecyclerView;

import by.com.bratetra.assistant4life.R;

import com.airbnb.lottie.LottieAnimationView;

public abstract class HistoryFragmentBinding extends ViewDataBinding {

  /**
   * Each switch stays null until its setter runs, and the getters return null as is; the
   * implementation reads null as false when it binds.
   */
  @Bindable
  protected Boolean loadingVisible;

  @Bindable
  protected Boolean errorVisible;

  @Bindable
  protected Boolean contentVisible;

  @NonNull
  public final TextView additionalTextError;

  @NonNull
  public final ConstraintLayout historyLayout;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final FrameLayout loadingFrame;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView historyRecycler;

  @NonNull
  public final AppCompatImageView imageLoader;

  @NonNull
  public final LottieAnimationView imagePonyError;

  @NonNull
  public final TextView mainTextError;

  /**
   * Only subclasses call this; each view argument goes once into a final field, so a view
   * reference cannot be swapped after construction.
   */
  protected HistoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView additionalTextError, ConstraintLayout historyLayout, ConstraintLayout errorLayout,
      FrameLayout loadingFrame, ConstraintLayout contentLayout, RecyclerView historyRecycler,
      AppCompatImageView imageLoader, LottieAnimationView imagePonyError, TextView mainTextError) {
    super(_bindingComponent, _root, _localFieldCount);
      this.additionalTextError = additionalTextError;
      this.historyLayout = historyLayout;
      this.errorLayout = errorLayout;
      this.loadingFrame = loadingFrame;
      this.contentLayout = contentLayout;
      this.historyRecycler = historyRecycler;
      this.imageLoader = imageLoader;
      this.imagePonyError = imagePonyError;
      this.mainTextError = mainTextError;
  }

  /**
   * In HistoryFragmentBindingImpl each setter stores the value, marks its own dirty bit, notifies
   * listeners and requests a rebind; the base class only declares the setters.
   */
  public abstract void setErrorVisible(@Nullable Boolean errorVisible);

  public abstract void setLoadingVisible(@Nullable Boolean loadingVisible);

  /**
   * Getters of the three switches.
   */
  @Nullable
  public Boolean getErrorVisible() {
    return errorVisible;
  }

  @Nullable
  public Boolean getLoadingVisible() {
    return loadingVisible;
  }

  @Nullable
  public Boolean getContentVisible() {
    return contentVisible;
  }

  public abstract void setContentVisible(@Nullable Boolean contentVisible);

  /**
   * Passes DataBindingUtil.getDefaultComponent() as the component to the four-argument overload.
   */
  @NonNull
  public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; the cast relies on this
    // layout producing a binding of this type.
    return (HistoryFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_history,
        root, attachToRoot, component);
  }
}
