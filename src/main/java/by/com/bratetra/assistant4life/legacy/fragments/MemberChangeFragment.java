/*
 * Edits one shared-bundle member's name, color, photo and notification setting, and offers to
 * delete the member. newInstance packs the member and two flags into arguments, which
 * onViewCreated reads back to fill the form, build the color choices and preselect the saved
 * color. Saving either uploads a newly picked photo through photoCallback or calls updateMember,
 * which sends the name, the color and any photo URL, and also sends the checkbox state when
 * notifications are available. Network results go to separate callback classes built with this
 * fragment, and restartTask repeats save.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.squareup.picasso.Picasso;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.authorization.api.BackendApi;
import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiClient;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.ImageUtils;
import by.com.bratetra.assistant4life.legacy.LifeAssistantDbHelper;
import by.com.bratetra.assistant4life.legacy.PhoneUtils;
import by.com.bratetra.assistant4life.legacy.adapters.ColorSpinnerAdapter;
import by.com.bratetra.assistant4life.legacy.api.ApiService;
import by.com.bratetra.assistant4life.legacy.customViews.ColorAvatar;
import by.com.bratetra.assistant4life.legacy.customViews.LifeButton;
import by.com.bratetra.assistant4life.legacy.models.authorization.Authorization;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesColor;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesColorList;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesMembers;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesParams;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.ColorSpinnerAdapterItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Callback;

/**
 * Fragment with fields for info: number, name, profile image,
 * color.
 * Also, fragment has "change" and "delete" buttons. This fragment is
 * for editing chosen member or for deleting.
 */

public class MemberChangeFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Also the name of the analytics event logged in onViewCreated.
	 */
	final static String TAG = "Kb";

	/**
	 * Request code of the image chooser, matched in onActivityResult.
	 */
	private final int requestCode = 99;
	/**
	 * Index into colorItems; -1 means no color has been chosen yet.
	 */
	int selectedColorIndex = -1;

	private View rootView;
	private ColorAvatar avatarView;
	private EditText nameInput;
	private TextView numberText;
	private Spinner colorSpinner;
	private CheckBox notificationsCheckBox;
	private LinearLayout deleteButtonLayout;
	private LifeButton saveButton;
	private View notificationsRow;
	private BundlesParams params;
	/**
	 * Database helper obtained in onCreateView; onViewCreated reads the cached color items from
	 * it.
	 */
	LifeAssistantDbHelper imageLoader;
	private ArrayList<ColorSpinnerAdapterItem> colorItems;
	private BundlesMembers member;
	private boolean deletable;
	private boolean notificationsAvailable;

	BackendApi apiService = org.koin.java.standalone.KoinJavaComponent.get(BackendApi.class);

	private Callback<BundlesColorList> colorsCallback = new BundlesColorsCallback(this);

	/**
	 * Set when the user picks an image; while it is non-null, save uploads the photo instead of
	 * calling updateMember.
	 */
	private Drawable photoDrawable = null;
	/**
	 * When non-null, updateMember sends it as the PHOTO_URL parameter.
	 */
	String photoUrl = null;

	private Callback<APIResponse> updateCallback = new UpdateParamCallback(this);
	private Callback<APIResponse> photoCallback = new LoadPhotoCallback(this);
	private Callback<Authorization> authCallback = new AuthorizationCallback(this);
	Callback<APIResponse> saveCallback = new DeleteMemberCallback(this);
	private Callback<APIResponse> notificationCallback = new NotificationsStatusCallback(this);


	@SuppressWarnings("unchecked")
	private void loadColors() {
		// The reply goes to BundlesColorsCallback; in the meantime onViewCreated fills the spinner
		// with resource colors.
		apiService.getBundleColors().enqueue(colorsCallback);
	}

	private void uploadPhoto() {

		// Does nothing unless a photo has been picked.
		if (photoDrawable != null) {
			setProgress(true);
			// The upload goes through a service built with the current token, not through the
			// injected BackendApi.
			ApiService apiService = ApiClient.createVmesteService(ApiService.class, Assistant4LifeApplication.getInstance().getCurrentToken());
			String photo = "";
			try {
				// The drawable is turned into bytes and Base64-encoded with flags 0, the DEFAULT
				// setting; if that throws, photo stays empty and no request is sent.
				photo = android.util.Base64.encodeToString(ImageUtils.toByteArray(photoDrawable), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (!TextUtils.isEmpty(photo)) {
				Log.d(TAG, "userIdTo: " + member.getUserId());
				apiService.sendPhotoUrl(photo).enqueue(photoCallback);
			}
		}

	}

	private void openImagePicker() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// Accepts any image type through the system chooser; the result comes back to
		// onActivityResult with request code 99.
		startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestCode);
	}

	@SuppressWarnings("unchecked")
	private void save() {

		// Only one request path starts here: a pending photo goes to uploadPhoto, and otherwise
		// updateMember runs directly.
		if (photoDrawable != null) {
			this.uploadPhoto();
		} else {
			this.updateMember();
		}

	}

	@SuppressWarnings("unchecked")
	final void updateMember() {

		Pair<BundlesParams.Params, String> name = new Pair<>(BundlesParams.Params.USERNAME,
				nameInput.getText().toString());

		// A member with no stored color and no choice made falls back to the first color item.
		if (TextUtils.isEmpty(member.getColor()) && selectedColorIndex == -1) {
			selectedColorIndex = 0;
		}

		Pair<BundlesParams.Params, String> color = new Pair<>(BundlesParams.Params.COLOR,
				colorItems.get(selectedColorIndex).getStringColor());

		Pair<BundlesParams.Params, String> photo = null;
		if (photoUrl != null) {
			photo = new Pair<>(BundlesParams.Params.PHOTO_URL, photoUrl);
		}

		// Example: the name Ann with color index 2 and no photo URL gives USERNAME=Ann and COLOR
		// set to the string of colorItems[2]; a set photoUrl adds PHOTO_URL as a third pair.
		List<Pair<BundlesParams.Params, String>> params = new ArrayList<>();
		params.addAll(Arrays.asList(name, color));
		if (photo != null) {
			params.add(photo);
		}

		this.params = new BundlesParams(params);

		// The update targets the member by user id, while the notification call below uses the
		// phone number.
		this.params.setUserIdTo(member.getUserId());

		setProgress(true);
		apiService.updateBundleParams(this.params).enqueue(updateCallback);

		// Both requests are enqueued together; the notification request is sent only when the
		// notification row was shown.
		if (notificationsAvailable) {
			apiService.setBundleNotifications(member.getMsisdn(), notificationsCheckBox.isChecked()).enqueue(notificationCallback);
		}


	}

	@Override
	public void restartTask() {
		// Retries the whole save, so a pending photo is uploaded again.
		save();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == this.requestCode) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					try {
						Bitmap bitmap = MediaStore.Images.Media
								.getBitmap(getActivity().getContentResolver(), data.getData());

						// Scales the picture to 400 px wide and keeps its aspect ratio: 1200x900
						// becomes 400x300, and a 200x100 image is enlarged to 400x200.
						float imageSize = 400;
						float imageScale = imageSize / bitmap.getWidth();
						Bitmap scaledPhoto = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * imageScale),
								(int) (bitmap.getHeight() * imageScale), true);
						photoDrawable = new BitmapDrawable(getResources(), scaledPhoto);

						avatarView.setPhotoMode(true);
						avatarView.getPhotoImageView().setImageDrawable(photoDrawable);
						// createScaledBitmap can return the source bitmap itself when the size is
						// unchanged, so the original is recycled only when a new bitmap was made.
						if (scaledPhoto != bitmap) {
							bitmap.recycle();
						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), "Cannot read the picture", Toast.LENGTH_SHORT).show();
					}
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Toast.makeText(getActivity(), "Cancelled", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Tapping the avatar opens the picker; a chosen image replaces the avatar at once but
			// is sent only on save.
			case R.id.ingProfileImg:
				this.openImagePicker();
				break;
			case R.id.linearLayoutDeleteMemberButton:
				showDeleteConfirmation(member.getMsisdn(), member.getUserName());
				break;
			case R.id.btnSave:
				this.save();
				break;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_shared_bundles_member_change, container, false);

		// Kept for onViewCreated, which loads the cached colors from it.
		imageLoader = LifeAssistantDbHelper.getInstance(activity);

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// send analytics
		Answers.getInstance().logCustom(new CustomEvent(TAG));

		avatarView = (ColorAvatar) view.findViewById(R.id.ingProfileImg);
		avatarView.setOnClickListener(this);
		nameInput = (EditText) view.findViewById(R.id.etName);
		numberText = (TextView) view.findViewById(R.id.txtNumber);
		colorSpinner = (Spinner) view.findViewById(R.id.spinnerColor);
		deleteButtonLayout = (LinearLayout) view.findViewById(R.id.linearLayoutDeleteMemberButton);
		saveButton = (LifeButton) view.findViewById(R.id.btnSave);

		deleteButtonLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);

		notificationsCheckBox = (CheckBox) view.findViewById(R.id.cb_notifications);
		notificationsRow = view.findViewById(R.id.linearLayoutReceiveNotifications);

		// These keys must match the ones written by newInstance.
		member = getArguments().getParcelable("member");
		deletable = getArguments().getBoolean("isDeletable");
		notificationsAvailable = getArguments().getBoolean("isNotificationsAvailable");


		// The notification row and the delete button appear only when the caller allowed them.
		notificationsRow.setVisibility(notificationsAvailable ? View.VISIBLE : View.GONE);
		deleteButtonLayout.setVisibility(deletable ? View.VISIBLE : View.GONE);

		nameInput.setText(member.getUserName());
		numberText.setText(PhoneUtils.formatPhone(member.getMsisdn()));
		notificationsCheckBox.setChecked(member.isNotificationsSendingStatus());

		// Cached color items for this member's name.
		colorItems = imageLoader.getBundlesColorsWithNames(member.getUserName());

		// With nothing cached, server colors are requested, and the spinner is filled at once from
		// the user_colors resource array.
		if (colorItems.size() == 0) {

			this.loadColors();

			int[] colors = activity.getResources().getIntArray(R.array.user_colors);
			for (int color : colors) {
				BundlesColor bundlesColor = new BundlesColor();
				bundlesColor.setColor(color);
				ColorSpinnerAdapterItem item = new ColorSpinnerAdapterItem(bundlesColor, member.getUserName());
				colorItems.add(item);
			}
		}

		String savedColorString = member.getColor();
		selectedColorIndex = -1;

		if (savedColorString != null && !savedColorString.isEmpty()) {

			// The loop does not break, so with duplicate matches the last one wins: matches at 1
			// and 4 give index 4.
			for (int i = 0; i < colorItems.size(); i++) {

				if (colorItems.get(i).getStringColor().equals(savedColorString)) {
					selectedColorIndex = i;
				}
			}
		}

		ColorSpinnerAdapter arrayAdapter = new ColorSpinnerAdapter(activity, android.R.layout.simple_list_item_1, colorItems);
		// The avatar is registered as the color listener, and an ItemIndexListener holding this
		// fragment as the position listener; the adapter itself handles the spinner's selection
		// events.
		arrayAdapter.setColorListener(avatarView);
		arrayAdapter.setPositionListener(new ItemIndexListener(this));

		colorSpinner.setAdapter(arrayAdapter);
		colorSpinner.setOnItemSelectedListener(arrayAdapter);

		if (selectedColorIndex != -1) {
			// Selects without animation. With no saved match, the spinner stays on item 0 and the
			// index is set to 0 to match.
			colorSpinner.setSelection(selectedColorIndex, false);
		} else {
			selectedColorIndex = 0;
		}

		if (member.getPhotoUrl() != null && !member.getPhotoUrl().isEmpty()) {

			avatarView.setPhotoMode(true);

			// Loads the full photo URL, resized to the edit-avatar dimensions.
			com.squareup.picasso.RequestCreator request = Picasso.with(activity).load(member.getFullPhotoUrl());
			request.resizeDimen(R.dimen.width_avatar_family_edit, R.dimen.height_avatar_family_edit);
			request.into(avatarView.getPhotoImageView());
		}
	}

	/**
	 * Method to make new instance of fragment.
	 *
	 * @param member
	 * @param screenName
	 */
	public static MemberChangeFragment newInstance(BundlesMembers member,
												   boolean isDeletable,
												   boolean isNotificationsAvailable,
												   String screenName) {
		// Values go into arguments rather than constructor parameters, so they come back when the
		// system recreates the fragment.
		MemberChangeFragment fragment = new MemberChangeFragment();
		Bundle args = new Bundle();
		args.putParcelable("member", member);
		args.putBoolean("isDeletable", isDeletable);
		args.putBoolean("isNotificationsAvailable", isNotificationsAvailable);
		args.putString("arg_screen_name", screenName);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Dialog with confirmation: whenever user really wants to delete the member
	 *
	 * @param phoneNumber
	 */
	private void showDeleteConfirmation(final String phoneNumber, String name) {
		ContextThemeWrapper ctw = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
		AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
		builder.setTitle(R.string.dialogs_title_cnf);

		// Example: an empty name puts the phone number into the message; otherwise the name is
		// used.
		String msg = TextUtils.isEmpty(name) ?
				String.format(getString(R.string.dialog_message_txt18), phoneNumber) :
				String.format(getString(R.string.dialog_message_txt18), name);

		builder.setMessage(msg);
		// The OK listener receives the phone number of the member to delete.
		builder.setPositiveButton(R.string.dialog_button_ok, new ConfirmRequestListener(this, phoneNumber));
		builder.setNegativeButton(R.string.dialog_button_cancel, new CancelClickListener(this));
		AlertDialog alert = builder.create();
		// The show listener is given the dialog itself and runs once the dialog is displayed.
		alert.setOnShowListener(new ColorizeDialogListener(this, alert));
		alert.show();
	}
}
