/*
 * Runs a feedback form: a text box with a countdown from 2000 characters, a category spinner, and
 * a list of attached images, with the form inflated as that list's header. Clicks on send, rate
 * and the add-image icon are all handed, 500 ms later, to FeedbackActionRunnable together with the
 * clicked view. A picked image comes back through onActivityResult, is read by readFileInfo into a
 * name/size/path map and appended to imageItems, which imagesAdapter displays. The device name,
 * network type and file extension helpers are package-visible for use outside this class.
 */
package by.com.bratetra.assistant4life.legacy.fragments.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.annotation.Nullable;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.MessageDialog;
import by.com.bratetra.assistant4life.legacy.adapters.FeedbackImageAdapter;
import by.com.bratetra.assistant4life.legacy.customViews.LifeButton;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.fragments.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FeedbackFragment extends BaseFragment implements View.OnClickListener, TextWatcher {

	/**
	 * Also used as the Answers custom event name logged in setupViews.
	 */
	static final String TAG = "i";

	EditText feedbackText;
	Spinner categorySpinner;
	/**
	 * Each map holds the keys "name", "size" and "path". The adapter is built over this same list,
	 * so every change must be followed by notifyDataSetChanged.
	 */
	ArrayList<HashMap<String, String>> imageItems;

	private FeedbackImageAdapter imagesAdapter;

	private View rootView;
	private View headerView;

	private LifeTextView charCountView;
	private ListView imagesList;
	private ImageView addImagesView;
	private LifeButton sendButton;
	private LifeButton rateButton;

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		AppLog.log(TAG, "onActivityResult:     resultCode: "
				+ resultCode + "     requestCode: "
				+ requestCode);

		// Request code 3333 shows the notice dialog and resets the form by emptying the text and
		// removing all attachments. This branch does not return, so the result-code check below
		// still runs for it.
		if (requestCode == 3333) {
			MessageDialog msg = new MessageDialog(activity);
			msg.show(1, getString(R.string.dialog_message_ntf8));

			feedbackText.setText("");
			imageItems.clear();
			imagesAdapter.notifyDataSetChanged();
		}

		// Any request code with RESULT_OK is treated as a picked file, including 347 from
		// openImagePicker. readFileInfo returns null for a null Uri or an oversized file, and then
		// nothing is added.
		if (resultCode == Activity.RESULT_OK) {
			AppLog.log(TAG, "data: "
					+ data.getData());
			final HashMap<String, String> fileInfo = readFileInfo(data.getData());
			if (fileInfo != null) {
				imageItems.add(fileInfo);
				imagesAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(final View view) {
		// Each click posts its own runnable on this thread's looper, so two quick taps give two
		// delayed runs.
		final Runnable runn = new FeedbackActionRunnable(this, view);
		final Handler hand = new Handler();
		hand.postDelayed(runn, 500);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_helper_feedback, container, false);
		// setupViews must come first, because it assigns imagesList, charCountView and
		// feedbackText, which the following lines use.
		setupViews();

		// A new list is created on every onCreateView, so attachments do not survive recreation of
		// the view.
		imageItems = new ArrayList<HashMap<String, String>>();

		imagesAdapter = new FeedbackImageAdapter(activity, imageItems);
		imagesList.setAdapter(imagesAdapter);

		// Shows the characters left: empty text gives 2000, and 150 typed characters give 1850.
		charCountView.setText(getString(R.string.feedback_limit, 2000 - feedbackText.length()));

		final ArrayAdapter<CharSequence> spinnerItems = ArrayAdapter.createFromResource(activity,
				R.array.feedback_array, R.layout.simple_spinner_dropdown_item);
		categorySpinner.setAdapter(spinnerItems);

		setProgress(false);
		return rootView;
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		// s is the whole current text, so the counter is recomputed from its full length after
		// each edit, not from the change alone.
		charCountView.setText(getString(R.string.feedback_limit, 2000 - s.length()));
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	@Override
	public void afterTextChanged(final Editable s) {
	}

	@Override
	@Nullable
	protected String getScreenName() {
		return getString(R.string.screen_feedback);
	}

	@Override
	public void setupViews() {
		// Inflated with no parent and then added by addHeaderView below, so the form fields scroll
		// together with the attached images.
		headerView = activity.getLayoutInflater().inflate(R.layout.fragment_helper_feedback_header, null);

		imagesList = (ListView) rootView.findViewById(R.id.lvFeedbackImages);
		charCountView = (LifeTextView) headerView.findViewById(R.id.txtTextLimit);
		feedbackText = (EditText) headerView.findViewById(R.id.etFeedback);
		categorySpinner = (Spinner) headerView.findViewById(R.id.spinnerFeedback);
		addImagesView = (ImageView) headerView.findViewById(R.id.imgAddImages);
		sendButton = (LifeButton) rootView.findViewById(R.id.btnSend);
		rateButton = (LifeButton) rootView.findViewById(R.id.btnRateMarket);

		// This runs from onCreateView before setAdapter is called, which older Android versions
		// require for header views.
		imagesList.addHeaderView(headerView);

		sendButton.setOnClickListener(this);
		rateButton.setOnClickListener(this);
		feedbackText.addTextChangedListener(this);
		addImagesView.setOnClickListener(this);
		Answers.getInstance().logCustom(new CustomEvent(TAG));
	}

    public String getDeviceName() {
        final String deviceMan = Build.MANUFACTURER;
        final String deviceModel = Build.MODEL;
        String deviceInfo = "";
        // The check is case-sensitive. Maker "acme" with model "acme X1" gives "Acme X1", and
        // maker "acme" with model "Z2" gives "Acme Z2". However, maker "acme" with model "Acme X1"
        // gives "Acme Acme X1".
        if (deviceModel.startsWith(deviceMan)) {
            deviceInfo = capitalize(deviceModel);
        } else {
            deviceInfo = capitalize(deviceMan) + " " + deviceModel;
        }
        return deviceInfo;
    }

	/**
	 * Only the first character is upper-cased and the rest is kept as is. Null or empty input
	 * gives "".
	 */
	private String capitalize(final String string) {
		if (string == null || string.length() == 0) {
			return "";
		}
		final char first = string.charAt(0);
		if (Character.isUpperCase(first)) {
			return string;
		} else {
			return Character.toUpperCase(first) + string.substring(1);
		}
	}

	/**
	 * Maps the TelephonyManager network type to a display name. Any type not listed here falls to
	 * default and gives "Unknown".
	 */
	final String getNetworkTypeName() {
		final TelephonyManager mTelephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		final int networkType = mTelephonyManager.getNetworkType();
		switch (networkType) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
				return "GPRS";
			case TelephonyManager.NETWORK_TYPE_EDGE:
				return "EDGE";
			case TelephonyManager.NETWORK_TYPE_CDMA:
				return "CDMA";
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				return "EVDO rev. 0";
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				return "EVDO rev. A";
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
				return "EVDO rev. B";
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				return "1xRTT";
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				return "HSDPA";
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				return "HSUPA";
			case TelephonyManager.NETWORK_TYPE_HSPA:
				return "HSPA";
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return "iDen";
			case TelephonyManager.NETWORK_TYPE_EHRPD:
				return "eHRPD";
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				return "HSPA+";
			case TelephonyManager.NETWORK_TYPE_UMTS:
				return "UMTS";
			case TelephonyManager.NETWORK_TYPE_LTE:
				return "LTE";
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			default:
				return "Unknown";
		}
	}

	final void openImagePicker() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_PICK);
		// The chooser's result returns to onActivityResult with request code 347 and is handled
		// there by the RESULT_OK branch.
		startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.profile_get_photo)), 347);
	}

	/**
	 * Returns the name, the size in whole KB and the path of the picked file, or null when the Uri
	 * is null or the file is over the size limit.
	 */
	private HashMap<String, String> readFileInfo(final Uri data) {
		if (null == data) {
			return null;
		}
		String filePath = null;
		String fileSizeKBytes;

		final String[] filePathColumn = {
				MediaStore.MediaColumns.DISPLAY_NAME,
				MediaStore.MediaColumns.SIZE,
				MediaStore.MediaColumns.DATA,
		};

		// Asks the content provider for the display name, the size and the data path. A null
		// cursor makes the code below treat the Uri's path as a plain file path.
		final Cursor cursor = activity.getContentResolver().query(data, filePathColumn, null, null, null);
		String fileName;
		long sizeBytes;
		if (cursor != null) {
			// The size is read as a string and parsed. The KB figure uses integer division, so
			// 1500 bytes shows as 1.
			cursor.moveToFirst();
			final int fileNameColumnIndex = cursor.getColumnIndex(filePathColumn[0]);
			fileName = cursor.getString(fileNameColumnIndex);
			final int sizeColumnIndex = cursor.getColumnIndex(filePathColumn[1]);
			sizeBytes = Long.valueOf(cursor.getString(sizeColumnIndex));
			fileSizeKBytes = sizeBytes / 1024 + " КБ";
			final int pathColumnIndex = cursor.getColumnIndex(filePathColumn[2]);
			filePath = cursor.getString(pathColumnIndex);
			cursor.close();
		} else {
			AppLog.log(TAG, "CURSOR NULL!!!!");
			fileName = data.getLastPathSegment();
			// File.length() returns 0 for a path that does not exist, so such a file gets a size
			// of 0 and passes the limit check.
			final File file = new File(data.getPath());
			sizeBytes = file.length();
			fileSizeKBytes = String.valueOf(sizeBytes / 1024) + " КБ";
			filePath = data.getPath();
		}
		AppLog.log(TAG, "fileName: " + fileName);
		AppLog.log(TAG, "fileSize: " + fileSizeKBytes);
		AppLog.log(TAG, "filePath: " + filePath);
		// The limit is 5 × 1024 × 1024 = 5242880 bytes. A larger file shows the dialog and is
		// not attached.
		if (sizeBytes > 5 * 1024 * 1024) {
			final MessageDialog message = new MessageDialog(activity);
			message.show(0, getString(R.string.dialog_message_err18));
			return null;
		}
		final HashMap<String, String> imageInfo = new HashMap<String, String>();
		imageInfo.put("name", fileName);
		imageInfo.put("size", fileSizeKBytes);
		imageInfo.put("path", filePath);
		return imageInfo;
	}

	static String getFileExtension(String fileName) {
		return extractExtension(fileName);
	}

	private static String extractExtension(String fileName) {
		AppLog.log(TAG, "fileName: "
				+ fileName);
		String ext;
		// lastIndexOf gives -1 when there is no dot, so substring starts at 0. "photo" therefore
		// returns "photo", and "a.b.jpg" returns "jpg".
		int i = fileName.lastIndexOf(".");
		ext = fileName.substring((i + 1), fileName.length());
		AppLog.log(TAG, "ext: "
				+ ext);
		return ext;
	}
}
