/*
 * Shows the signed-in user's profile as label/value rows under a header with photo, name, phone
 * and email, and lets the user edit the email and manage a local profile photo. onCreateView fills
 * the list straight away from the profile cached in the application, or requests it from the
 * backend and fills it when UserProfileCallback receives it. Clicks are deferred 500 ms through
 * ProfileClickRunnable, which enters edit mode (startEdit), saves (saveProfile) or opens the photo
 * menu. Photo actions use activity results 10 (camera) and 11 (gallery), and each of them works on
 * one JPEG file named after the user in the app's external files directory. handleBack steps out
 * of edit mode before passing the back press on to the activity.
 */
package by.com.bratetra.assistant4life.legacy.fragments.helper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import org.koin.java.standalone.KoinJavaComponent;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.authorization.api.BackendApi;
import by.com.bratetra.assistant4life.tariff.viewmodel.TariffViewModel;
import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.LifeAssistantDbHelper;
import by.com.bratetra.assistant4life.legacy.MessageDialog;
import by.com.bratetra.assistant4life.legacy.adapters.HobbiesAdapter;
import by.com.bratetra.assistant4life.legacy.adapters.ProfileAdapter;
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;
import by.com.bratetra.assistant4life.legacy.customViews.ExpandableHeightListView;
import by.com.bratetra.assistant4life.legacy.customViews.LifeButton;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.fragments.BaseFragment;
import by.com.bratetra.assistant4life.legacy.models.mlls.Hobbies;
import by.com.bratetra.assistant4life.legacy.models.profile.Email;
import by.com.bratetra.assistant4life.legacy.models.profile.UserProfile;
import by.com.bratetra.assistant4life.legacy.models.profile.UserProfileBalances;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment itself is the click, spinner-selection, radio-group and drawer back-press listener,
 * so each callback below switches on the view or item id to find the source.
 */
public class ProfileFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener, LifeDrawerActivity.DrawerListener {

    /**
     * Used both as the log tag and as the custom event name sent to Answers in setupViews.
     */
    public static final String TAG = "w";
    /**
     * Built in onCreateView from the external files directory and the username, then shared by
     * take, pick, view and delete, so all photo actions read and write the same file.
     */
    private File photoFile;
    private View rootView;
    private ListView profileListView;
    private View headerView;
    private View footerView;
    private ImageView photoView;
    private LifeTextView nameView;
    private Spinner regionSpinner;
    private Spinner citySpinner;
    private ExpandableHeightListView hobbiesList;
    private EditText emailEdit;
    private LifeTextView emailView;
    private LifeTextView nickNameView;
    private LifeTextView cityView;
    private LifeTextView regionView;
    private LifeTextView interestsView;
    private LifeTextView phoneView;
    private RadioGroup genderGroup;
    private RadioButton maleButton;
    private RadioButton femaleButton;
    private LifeButton changeDataButton;
    private LifeButton saveDataButton;
    /**
     * Decode options set once in onCreateView and reused for every photo decode.
     */
    private BitmapFactory.Options options;
    /**
     * Filled in onAttach, so the labels exist before showPhotoDialog can run.
     */
    private CharSequence[] items;
    private LifeAssistantDbHelper dbHelper;
    private ArrayAdapter<String> regionAdapter;
    private ArrayAdapter<String> cityAdapter;
    private HobbiesAdapter hobbiesAdapter;
    // Set when editing starts so that the first city selection restores the saved city
    private boolean citySelected = false;
    private RelativeLayout editLayout;
    EditText birthdayEdit;

    /**
     * Resolved from Koin when the fragment is constructed; used for both the profile load and the
     * email update.
     */
    private BackendApi profileApi = KoinJavaComponent.get(BackendApi.class);
    /**
     * One callback instance serves both the first profile load and the retry in restartTask.
     */
    private Callback<UserProfile> mCallback2 = new UserProfileCallback();
    TariffViewModel service = KoinJavaComponent.get(TariffViewModel.class);
    /**
     * Handles the reply to the email update sent by saveProfile.
     */
    Callback<APIResponse> mCallback7 = new EmailCallback();


    /**
     * The cached profile and the network request are alternatives: with a cached profile the list
     * is built synchronously, and without one it is built later by UserProfileCallback.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        AppLog.debug(ProfileFragment.TAG, "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_helper_profile_list, container, false);
        // Must run before the photo code below, because it binds photoView and the other header
        // views.
        setupViews();
        ((LifeDrawerActivity) getActivity()).setBackPressHandler(this);
        // inSampleSize 8 decodes every eighth pixel on each side, so a 4000x3000 photo becomes
        // 500x375, which keeps the header image small in memory.
        options = new BitmapFactory.Options();
        options.inSampleSize = 8;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // Gives the decoder a 32 KB scratch buffer (32 * 1024 = 32768 bytes).
        options.inTempStorage = new byte[32 * 1024];
        photoFile = new File(activity.getExternalFilesDir(null), Assistant4LifeApplication
                .getInstance().getUsername() + ".jpg");
        Bitmap bm;
        // A photo saved in an earlier session is shown; otherwise the empty-profile placeholder is
        // shown.
        if (photoFile.exists()) {
            bm = BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);
            photoView.setImageBitmap(bm);
        } else {
            photoView.setImageResource(R.drawable.ic_profile_empty);
        }
        UserProfile profile = Assistant4LifeApplication.getInstance().getCurrentUserProfile();
        if (profile == null) {
            // No cached profile yet, so the backend is asked and mCallback2 shows the result when
            // it arrives.
            profileApi.getProfile().enqueue(mCallback2);
        }
        if (profile != null) {
            refreshProfile();
        }
        return rootView;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        profileListView = (ListView) rootView.findViewById(R.id.profileListView);
        headerView = activity.getLayoutInflater().inflate(R.layout.fragment_helper_profile_header,
                null);
        footerView = activity.getLayoutInflater().inflate(R.layout.fragment_helper_profile_footer,
                null);
        editLayout = (RelativeLayout) headerView.findViewById(R.id.profileEditLayoult);
        // The edit layout starts hidden, and the visibility switches below treat GONE as its
        // normal state.
        editLayout.setVisibility(View.GONE);
        photoView = (ImageView) headerView.findViewById(R.id.imgProfile);
        regionSpinner = (Spinner) headerView.findViewById(R.id.spinnerRegion);
        citySpinner = (Spinner) headerView.findViewById(R.id.spinnerCity);
        birthdayEdit = (EditText) headerView.findViewById(R.id.etBirthday);
        nameView = (LifeTextView) headerView.findViewById(R.id.txtName);
        changeDataButton = (LifeButton) headerView.findViewById(R.id.btnChangeUserData);
        saveDataButton = (LifeButton) footerView.findViewById(R.id.btnSaveUserData);
        emailEdit = (EditText) headerView.findViewById(R.id.etProfileEmail);
        emailView = (LifeTextView) headerView.findViewById(R.id.txtProfileEmail);
        nickNameView = (LifeTextView) headerView.findViewById(R.id.txtNickName);
        cityView = (LifeTextView) headerView.findViewById(R.id.txtCity);
        regionView = (LifeTextView) headerView.findViewById(R.id.txtRegion);
        interestsView = (LifeTextView) headerView.findViewById(R.id.txtInterests);
        phoneView = (LifeTextView) headerView.findViewById(R.id.txtProfilePhone);
        genderGroup = (RadioGroup) headerView.findViewById(R.id.rgGender);
        maleButton = (RadioButton) headerView.findViewById(R.id.rbMale);
        femaleButton = (RadioButton) headerView.findViewById(R.id.rbFemale);
        hobbiesList = (ExpandableHeightListView) headerView.findViewById(R.id.lvProfileHobbies);
        photoView.setOnClickListener(this);
        changeDataButton.setOnClickListener(this);
        saveDataButton.setOnClickListener(this);
        regionSpinner.setOnItemSelectedListener(this);
        citySpinner.setOnItemSelectedListener(this);
        genderGroup.setOnCheckedChangeListener(this);
        birthdayEdit.setOnClickListener(this);
        // Region, city and hobby lists for edit mode come from this local database helper.
        dbHelper = LifeAssistantDbHelper.getInstance(activity);
        Answers.getInstance().logCustom(new CustomEvent(TAG));
    }

    @Override
    @Nullable
    protected String getScreenName() {
        return getString(R.string.screen_profile);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        AppLog.debug(ProfileFragment.TAG, "onActivityResult:     resultCode: "
                + resultCode + "     requestCode: " + requestCode);
        switch (requestCode) {
            // The camera was given photoFile's content URI as EXTRA_OUTPUT, so the new picture is
            // read back from that file rather than from the intent.
            case 10:
                if (resultCode == Activity.RESULT_OK) {
                    Bitmap bm = BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);
                    AppLog.debug(ProfileFragment.TAG, "BITMAP size: "
                            + bm.getRowBytes() * bm.getHeight());
                    photoView.setImageBitmap(bm);
                    ((LifeDrawerActivity) getActivity()).updateAccountImage();
                }
                break;
            // A gallery pick returns only a content URI, so its bytes are copied into photoFile
            // and the photo code can keep using that one file.
            case 11:
                if (resultCode == Activity.RESULT_OK) {
                    AppLog.debug(ProfileFragment.TAG, "data: " + imageReturnedIntent.getData());
                    if (photoFile.exists()) {
                        // The old photo is removed before the copy starts, so if the copy then
                        // fails there is no photo file left.
                        photoFile.delete();
                    }
                    try {
                        InputStream inputStream = activity.getContentResolver()
                                .openInputStream(imageReturnedIntent.getData());
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(photoFile);
                            try {
                                // Reads the whole picked image into memory and then writes it in
                                // one call.
                                byte[] bytes = readStream(inputStream);
                                fileOutputStream.write(bytes);
                            } finally {
                                // Nested finally blocks close the output first and then the input,
                                // even when the read or write throws.
                                fileOutputStream.close();
                            }
                        } finally {
                            // A null stream makes readStream throw NullPointerException, which the
                            // last catch absorbs; this check only keeps the close from throwing
                            // again.
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        }
                        Bitmap bm = BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);
                        AppLog.debug(ProfileFragment.TAG, "BITMAP size: "
                                + bm.getRowBytes() * bm.getHeight());
                        photoView.setImageBitmap(bm);
                        ((LifeDrawerActivity) getActivity()).updateAccountImage();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException ew) {
                                ew.printStackTrace();
                    } catch (NullPointerException ed) {
                        ed.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Copies the stream into a byte array, reading at most 1024 bytes per call until read returns
     * -1; a 2500-byte stream needs at least three reads (for example 1024, 1024, 452). The stream
     * is not closed here, because the caller closes it.
     */
    private byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        int n;
        while ((n = in.read(b)) != -1) {
            bo.write(b, 0, n);
        }
        return bo.toByteArray();
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The order of these items must match the cases in PhotoOptionsListener: 0 view, 1 pick, 2
        // take, 3 delete.
        items = getResources().getStringArray(R.array.profile_photo_items);
    }

    /**
     * Builds one map per row with the keys profile_key (label) and profile_value (value), which is
     * the structure ProfileAdapter reads. It does nothing if no profile is cached, so callers must
     * store the profile first.
     */
    private void showProfile(final boolean fromServer) {
        UserProfile userProfile = Assistant4LifeApplication.getInstance().getCurrentUserProfile();
        if (userProfile == null) {
            return;
        }
        ArrayList<HashMap<String, String>> profileMap = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> map;
        map = new HashMap<String, String>();
        map.put("profile_key", activity.getResources().getString(R.string.profile_name));
        // The full name is family, given and middle name joined by single spaces, the same format
        // as the header name below.
        map.put("profile_value",  userProfile.getFamilyName().concat(" ").concat(userProfile.getGivenName()).concat(" ").concat(userProfile.getMiddleName()));
        profileMap.add(map);
        String birthday = userProfile.getBirthday();
        // The birthday row is left out when the value is null, the literal text "null", or the
        // placeholder 01.01.1900.
        if (birthday != null && (!birthday.equals("null") && !birthday.equals("01.01.1900") )) {
            DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
            try
            {
                // The stored birthday is expected to be epoch milliseconds as text, and 86400000
                // formats as 02.01.1970 in UTC. Text that is not a number is caught and shown
                // unchanged.
                birthday=String.valueOf(dateFormat.format(new Date(Long.valueOf(birthday))));
            }
            catch(NumberFormatException ed){ed.printStackTrace();}
            map = new HashMap<String, String>();
            map.put("profile_key", activity.getResources().getString(R.string.profile_birthdate));
            map.put("profile_value", birthday);
            profileMap.add(map);
        }
        map = new HashMap<String, String>();
        map.put("profile_key", activity.getResources().getString(R.string.profile_contract));
        map.put("profile_value", userProfile.getDocumentNo());
        profileMap.add(map);
        map = new HashMap<String, String>();
        map.put("profile_key", activity.getResources().getString(R.string.profile_tariff));
        map.put("profile_value", userProfile.getTariff().getName());
        profileMap.add(map);
        map = new HashMap<String, String>();
        map.put("profile_key", activity.getResources().getString(R.string.profile_contract_status));
        map.put("profile_value", userProfile.getStatus().getName());
        profileMap.add(map);
        // Only the two obligation counters become rows, and any other balance code is skipped.
        // Totals are cut to whole numbers, so 12.9 shows as 12.
        if (userProfile.getBalances() != null) {
            for (UserProfileBalances balances : userProfile.getBalances()) {
                if (balances.getCode().equals("Counter_Remain_Obligation")) {
                    map = new HashMap<String, String>();
                    map.put("profile_key", activity.getResources().getString(R.string.profile_obligation_remain));
                    map.put("profile_value", String.valueOf((int) balances.getTotal()));
                    profileMap.add(map);
                } else if (balances.getCode().equals("Counter_Paid_Obligation")) {
                    map = new HashMap<String, String>();
                    map.put("profile_key", activity.getResources().getString(R.string.profile_obligation_paid));
                    map.put("profile_value", String.valueOf((int) balances.getTotal()));
                    profileMap.add(map);
                }
            }
        }
        ProfileAdapter adapter = new ProfileAdapter(activity, profileMap);
        profileListView.setAdapter(adapter);
        // The header carrying photo, name and edit controls becomes the list's first row above the
        // profile rows.
        profileListView.addHeaderView(headerView);
        // The phone and email views are hidden when there is no value, instead of showing an empty
        // line.
        if (TextUtils.isEmpty(userProfile.getMsisdn())) {
            phoneView.setVisibility(View.GONE);
        } else {
            phoneView.setText(formatPhone(userProfile.getMsisdn()));
        }
        if (TextUtils.isEmpty(userProfile.getEmail())) {
            emailView.setVisibility(View.GONE);
        } else {
            emailView.setText(userProfile.getEmail());
        }
        nameView.setText(userProfile.getFamilyName().concat(" ").concat(userProfile.getGivenName()).concat(" ")
                .concat(userProfile.getMiddleName()));
        setProgress(false);
    }

    /**
     * Null or empty input is rejected first; anything else must fully match Android's built-in
     * email address pattern.
     */
    public final static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    // Inserts spaces between the digit groups and prefixes the number with "+"
    private String formatPhone(String phone) {
        try
        {
            phone = phone.substring(0, phone.length() - 2) + " " + phone.substring(phone.length()-2, phone.length());
            phone = phone.substring(0, phone.length() - 5) + " " + phone.substring(phone.length()-5, phone.length());
            phone = phone.substring(0, phone.length() - 9) + " " + phone.substring(phone.length()-9, phone.length());
            phone = phone.substring(0, phone.length() - 12) + " " + phone.substring(phone.length()-12, phone.length());
            return "+" + phone;
        }
        catch(StringIndexOutOfBoundsException e)
        {
            e.printStackTrace();
            return "+" + phone;
        }
    }

    @Override
    public void restartTask() {
        AppLog.debug(ProfileFragment.TAG, "restartTaskAfterError");
        profileApi.getProfile().enqueue(mCallback2);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btnChangeUserData:
                changeDataButton.setEnabled(false);
                break;
            case R.id.btnSaveUserData:
                saveDataButton.setEnabled(false);
                break;
        }
        // Created on the main thread, so the runnable runs on the main looper and may touch the
        // views.
        Handler handler = new Handler();
        handler.postDelayed(new ProfileClickRunnable(v), 500);
    }

    /**
     * Switches the header to edit mode. Setting the region adapter makes the spinner report a
     * selection, which loads the cities. The flag set next makes the first city callback select
     * the city currently shown.
     */
    final void startEdit() {
        ((LifeDrawerActivity) activity).setActionBarTitle(getString(R.string.profile_title_edit));
        ArrayList<String> regions = dbHelper.getAllMyLifeRegions();
        AppLog.debug(ProfileFragment.TAG, "regions size: " + regions.size());
        regionAdapter = new ArrayAdapter<String>(activity,
                R.layout.simple_spinner_item, regions);
        regionAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        regionSpinner.setAdapter(regionAdapter);
        // Must be set before the spinner callbacks arrive; onItemSelected clears it after one use.
        citySelected = true;
        List<Hobbies> hobbies;
        // Hobbies are marked from the customer's saved hobbies when that profile is loaded;
        // otherwise the list is loaded with null.
        if (Assistant4LifeApplication.getInstance().getMllsProfile() != null) {
            hobbies = dbHelper
                    .getHobbiesWithStatus(Assistant4LifeApplication.getInstance()
                            .getMllsProfile().getCustomerToHobbiesByCustomerId());
        } else {
            hobbies = dbHelper.getHobbiesWithStatus(null);
        }
        hobbiesAdapter = new HobbiesAdapter(activity, hobbies);
        hobbiesList.setExpanded(true);
        hobbiesList.setAdapter(hobbiesAdapter);
        // The footer holds the save button, so it is added only while editing.
        profileListView.addFooterView(footerView);
        changeDataButton.setVisibility(View.GONE);
        saveDataButton.setVisibility(View.VISIBLE);
        saveDataButton.setEnabled(true);
        emailView.setVisibility(View.GONE);
        emailEdit.setVisibility(View.VISIBLE);
        // The edit box starts with the email on screen, not the one in the cached profile.
        emailEdit.setText(emailView.getText().toString());
        nickNameView.setVisibility(View.GONE);
        cityView.setVisibility(View.GONE);
        regionView.setVisibility(View.GONE);
        interestsView.setVisibility(View.GONE);
        // handleBack uses the hidden photo as the sign that the screen is in edit mode.
        photoView.setVisibility(View.GONE);
        nameView.setVisibility(View.VISIBLE);
        editLayout.setVisibility(View.GONE);
    }

    /**
     * An empty field or a valid address returns the header to view mode and shows the typed
     * address at once, before any server reply. An invalid address keeps edit mode, shows an error
     * and enables the save button again.
     */
    final void saveProfile() {
        String emailAddress = emailEdit.getText().toString();
        AppLog.debug(ProfileFragment.TAG, "emailAddress.length(): " + emailAddress.length());
        if (emailAddress.length() == 0 || isValidEmail(emailAddress) == true) {
            photoView.setVisibility(View.VISIBLE);
            profileListView.removeFooterView(footerView);
            changeDataButton.setVisibility(View.VISIBLE);
            changeDataButton.setEnabled(true);
            saveDataButton.setVisibility(View.GONE);
            emailView.setText(emailAddress);
            if (TextUtils.isEmpty(emailAddress)) {
                emailView.setVisibility(View.GONE);
            } else {
                emailView.setVisibility(View.VISIBLE);
            }
            emailEdit.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            String tempEmail;
            UserProfile customerProfile;
            customerProfile = Assistant4LifeApplication.getInstance().getCurrentUserProfile();

            if (customerProfile != null && !TextUtils.isEmpty(customerProfile.getEmail())) {
                tempEmail = customerProfile.getEmail();
            } else {
                tempEmail = "";
            }

            if (!TextUtils.isEmpty(emailEdit.getText().toString())
                    && !tempEmail.equals(emailEdit.getText().toString())) {
                Email email = new Email(emailEdit.getText().toString());
                profileApi.updateEmail(email).enqueue(mCallback7);
            }
            ((LifeDrawerActivity) activity).setActionBarTitle(getString(R.string.profile_title));
        } else {
            new MessageDialog(activity).show(0, getString(R.string.dialog_message_err8));
            saveDataButton.setEnabled(true);
        }
    }

    /**
     * Asks for any image through a chooser, and the choice comes back as request 11. If no app can
     * handle the request, the exception is printed and nothing else happens.
     */
    final void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        try {
            startActivityForResult(Intent.createChooser(intent,
                    getResources().getString(R.string.profile_get_photo)),
                    11);
        } catch (ActivityNotFoundException eg) {
            eg.printStackTrace();
        }
    }

    final void takePhoto() {
        // The camera gets a content URI for photoFile through the app's FileProvider authority, so
        // it writes straight into the shared photo file.
        Uri fileUri = FileProvider.getUriForFile(activity, "by.com.bratetra.assistant4life.provider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // Request 10 makes onActivityResult decode the file the camera wrote.
        startActivityForResult(intent, 10);
    }

    /**
     * Opens the saved photo in an external viewer through a content URI with read permission
     * granted. If there is no file, an info dialog is shown instead.
     */
    final void viewPhoto() {
        if (photoFile.exists()) {
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(activity, "by.com.bratetra.assistant4life.provider",
                    photoFile), "image/*");
            startActivity(intent);
        } else {
            new MessageDialog(activity).show(1, getString(R.string.dialog_message_ntf9));
        }
    }

    /**
     * Deleting the file, resetting the placeholder and refreshing the drawer keep all three in
     * step; a missing file only shows the info dialog.
     */
    final void deletePhoto() {
        if (photoFile.exists()) {
            photoFile.delete();
            photoView.setImageResource(R.drawable.ic_profile_empty);
            ((LifeDrawerActivity) getActivity()).updateAccountImage();
        } else {
            new MessageDialog(activity).show(1, getString(R.string.dialog_message_ntf9));
        }
    }

    /**
     * The menu entries come from items, and PhotoOptionsListener receives this fragment so it can
     * call the photo actions.
     */
    final void showPhotoDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.setTitle(R.string.profile_photo);

        alertBuilder.setItems(items, new PhotoOptionsListener(this));
        AlertDialog alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 9002) {
            AppLog.debug(ProfileFragment.TAG, "onRequestPermissionsResult");
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                new MessageDialog(ProfileFragment.this.activity).show(1, getString(R.string.dialog_message_ntf19));
            }
        }
    }

    /**
     * Redraws the profile from the cached profile.
     */
    final void refreshProfile() {
        showProfile(false);
    }

    @Override
    public void handleBack() {
        if (editLayout.getVisibility() == View.VISIBLE) {
            changeDataButton.setVisibility(View.VISIBLE);
            changeDataButton.setEnabled(true);
            profileListView.removeFooterView(footerView);
            saveDataButton.setVisibility(View.GONE);
            emailView.setVisibility(View.VISIBLE);
            emailEdit.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            nickNameView.setVisibility(View.GONE);
            cityView.setVisibility(View.GONE);
            regionView.setVisibility(View.GONE);
            interestsView.setVisibility(View.GONE);
            // getString throws IllegalStateException when the fragment is no longer attached, and
            // catching it keeps the back press from crashing.
            try {
                ((LifeDrawerActivity) activity).setActionBarTitle(getString(R.string.profile_title));
            } catch (IllegalStateException eg) {
                eg.printStackTrace();
            }
        } else if (photoView.getVisibility() == View.GONE) {
            profileListView.removeFooterView(footerView);
            photoView.setVisibility(View.VISIBLE);
            emailView.setVisibility(View.VISIBLE);
            emailEdit.setVisibility(View.GONE);
            saveDataButton.setVisibility(View.GONE);
            changeDataButton.setVisibility(View.VISIBLE);
            changeDataButton.setEnabled(true);
        } else {
            // If the fragment is already detached, the press is ignored.
            if (getActivity() != null) {
                ((LifeDrawerActivity) getActivity()).setBackPressHandler(null);
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        switch (parent.getId()) {
            case R.id.spinnerRegion:
                AppLog.debug(ProfileFragment.TAG, "spinnerRegion position: " + position);
                String selectedRegion = parent.getAdapter().getItem(position).toString();
                // Cities are found by region id, which is looked up from the region's display
                // name.
                String regionId = dbHelper.getMyLifeRegionIdByName(selectedRegion);
                ArrayList<String> cities = dbHelper.getMyLifeCitiesByRegionId(regionId);
                cityAdapter = new ArrayAdapter<String>(activity,
                        R.layout.simple_spinner_item, cities);
                cityAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

                citySpinner.setAdapter(cityAdapter);
                // The city spinner is hidden for a region that has no cities.
                if (cities.size() != 0) {
                    citySpinner.setVisibility(View.VISIBLE);
                } else {
                    citySpinner.setVisibility(View.GONE);
                }

                break;
            case R.id.spinnerCity:
                AppLog.debug(ProfileFragment.TAG, "spinnerCity position: " + position);
                AppLog.debug(ProfileFragment.TAG, "citySpinner: " + citySelected);
                // On the first city callback after startEdit, the city list is reloaded and the
                // city matching the read-only city text is selected. For cities [A, B, C] and text
                // C, the loop selects 0, then 0, then 2; with no match the selection stays at 0.
                if (citySelected) {
                    String selectedRegionName = regionSpinner.getSelectedItem().toString();
                    String regionIdName = dbHelper.getMyLifeRegionIdByName(selectedRegionName);
                    AppLog.debug(ProfileFragment.TAG, "regionId: " + regionIdName);
                    ArrayList<String> citiesName = dbHelper.getMyLifeCitiesByRegionId(regionIdName);
                    if (citiesName != null) {
                        cityAdapter = new ArrayAdapter<String>(activity,
                                R.layout.simple_spinner_item, citiesName);
                        cityAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

                        citySpinner.setAdapter(cityAdapter);
                    }
                    try {
                        // A null city list reaches this size call and is absorbed by the catch
                        // below.
                        AppLog.debug(ProfileFragment.TAG, "ADAPTER! cities:" + citiesName.size());
                        for (int i = 0; i < citiesName.size(); i++) {
                            AppLog.debug(ProfileFragment.TAG, "cities.get(" + i + "): " + citiesName.get(i)
                                    + "   city: " + cityView.getText().toString());
                            if (citiesName.get(i).equals(cityView.getText().toString())) {
                                citySpinner.setSelection(i);
                                break;
                            } else {
                                citySpinner.setSelection(0);
                            }
                        }
                    } catch (NullPointerException eg) {
                        eg.printStackTrace();
                    }
                    // Clearing the flag means that later city choices made by the user are not
                    // overridden.
                    citySelected = false;
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(final AdapterView<?> arg0) {

    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        switch (checkedId) {
            case R.id.rbMale:
                break;
            case R.id.rbFemale:
                break;

        }
    }

    /**
     * Runs the deferred click. For the change and save buttons it enables the button again and
     * then enters edit mode or saves.
     */
    private class ProfileClickRunnable implements Runnable {
        private View mView;
        public ProfileClickRunnable(final View view) {
            mView = view;
        }
        @Override
        public void run() {
            switch (mView.getId()) {
                case R.id.btnChangeUserData:
                    changeDataButton.setEnabled(true);
                    startEdit();
                    break;
                case R.id.btnSaveUserData:
                    saveDataButton.setEnabled(true);
                    saveProfile();
                    break;
                case R.id.imgProfile:
                    // The fragment may have been detached during the 500 ms delay, and a dialog
                    // needs an attached fragment.
                    if (isAdded()) {
                        showPhotoDialog();
                    }
                    break;
            }
        }
    }

    /**
     * Replies that arrive after the fragment has been detached are ignored. A successful reply is
     * cached in the application before showProfile, because showProfile reads only the cache.
     */
    private class UserProfileCallback implements Callback<UserProfile> {
        @Override
        public void onResponse(Call<UserProfile> call, final Response<UserProfile> response) {
            if (isAdded()) {
                if (response.isSuccessful() && response.body() != null) {
                    UserProfile profile = response.body();
                    Assistant4LifeApplication.getInstance().setCurrentUserProfile(profile);
                    showProfile(true);
                    AppLog.debug(ProfileFragment.TAG, "mCallback getProfile Success");
                } else {
                    AppLog.debug(ProfileFragment.TAG, "mCallback getProfile HTTP onFailure");
                    try {
                        // The error body goes to the base error handler. A missing body or a
                        // failed read throws, which is caught and printed.
                        onErrorResponse(response.errorBody().string());
                    } catch (Exception ed) {
                           ed.printStackTrace();
                    }
                }
            }
        }
        @Override
        public void onFailure(Call<UserProfile> call, Throwable t) {
            if (isAdded()) {
                // Network failures go to onHttpError with the throwable's message, or with a
                // generic message when there is none.
                if (t != null) {
                    if (t.getMessage() != null) {
                        onHttpError(t.getMessage());
                        t.printStackTrace();
                    } else {
                        onHttpError(getString(R.string.dialog_message_err4));
                    }
                }
            }
        }
    }

    /**
     * Handles the email update reply. It works like UserProfileCallback, except that network
     * failures go to onErrorResponse rather than onHttpError.
     */
    private class EmailCallback implements Callback<APIResponse> {
        @Override
        public void onResponse(Call<APIResponse> call, final Response<APIResponse> response) {
            if (isAdded()) {
                // The displayed email was already changed in saveProfile. A successful update
                // drops the cached profile, so the screen opened next loads the new address.
                if (response.isSuccessful() && response.body() != null) {
                    AppLog.debug(ProfileFragment.TAG, "Email update Success");
                    Assistant4LifeApplication.getInstance().clearProfileData();
                } else {
                    AppLog.debug(ProfileFragment.TAG, "Update EMAIL HTTP onFailure");
                    try {
                        onErrorResponse(response.errorBody().string());
                    } catch (Exception ed) {
                        ed.printStackTrace();
                    }
                }
            }
        }
        @Override
        public void onFailure(Call<APIResponse> call, Throwable t) {
            if (isAdded()) {
                if (t != null) {
                    if (t.getMessage() != null) {
                        onErrorResponse(t.getMessage());
                        t.printStackTrace();
                    } else {
                        onErrorResponse(getString(R.string.dialog_message_err4));
                    }
                }
            }
        }
    }
}
