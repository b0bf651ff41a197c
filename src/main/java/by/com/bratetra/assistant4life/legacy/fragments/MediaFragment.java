/*
 * Deprecated media screen that reuses the internet-services layout and loading from its parent,
 * passing the media category name to loadServices. The view is built and loaded on the first
 * onCreateView. After that, updateFragment only raises a flag, and the next onResume performs the
 * reload with the progress indicator shown and clears the flag.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AppLog;

/**
 * Фрагмент для экрана "Медиа"
 */

@Deprecated
public class MediaFragment extends InternetServicesFragment
{

  private static final String TAG = "Pa";
  /**
   * Set by updateFragment and consumed on the next onResume, so several calls before one resume
   * trigger a single reload.
   */
  private boolean mediaUpdatePending = false;

  @Override
  public void setupViews()
  {
    super.setupViews();
    Answers.getInstance().logCustom(new CustomEvent(TAG));
  }

  public void updateFragment()
  {
    mediaUpdatePending = true;
    AppLog.log(TAG, "updateFragment MEDIA");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The view is reused after the first call, so inflation, setup and the service load run
    // once per instance.
    if (view == null)
    {
      view = inflater.inflate(R.layout.fragment_helper_internet, container, false);
      setupViews();
      loadServices("Медиа услуги");
    }
    return view;
  }

  @Override
  public void onResume()
  {
    super.onResume();
    if (mediaUpdatePending)
    {
      loadServices("Медиа услуги");
      setProgress(true);
      mediaUpdatePending = false;
    }
  }
}
