package by.com.bratetra.assistant4life.legacy.api;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.customViews.ScaleImageView;

/**
 * Toggles the image and progress visibility through the loading lifecycle.
 */
public class ImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	private final static String TAG = "b";
	private ImageView imageView;
	private ProgressBar progressBar;
	private boolean showProgress = true;

	public ImageLoadListener(ProgressBar progressBar, ImageView imageView) {
		this.imageView = imageView;
		this.progressBar = progressBar;
	}

	/**
	 * Same as the other constructor; the view is kept as a plain ImageView.
	 */
	public ImageLoadListener(ProgressBar progressBar, ScaleImageView imageView) {
		this.imageView = imageView;
		this.progressBar = progressBar;
	}

	// Hides the image and shows the progress bar while loading.
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		AppLog.log(TAG, "onLoadingComplete");
		imageView.setVisibility(View.GONE);
		if (showProgress) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	// Loading failed: only the progress bar is hidden.
	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		// The image view stays hidden after a failure, because only the success callback makes it
		// visible.
		progressBar.setVisibility(View.GONE);
	}

	// Image loaded: show it and hide the progress bar.
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		AppLog.log(TAG, "onLoadingComplete");
		imageView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	// Loading cancelled: only the progress bar is hidden.
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		progressBar.setVisibility(View.GONE);
	}
}
