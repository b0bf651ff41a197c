/*
 * Shows the shared-bundles screen as a RecyclerView driven by a BundleCalculator adapter. On setup
 * it loads the profile (cached by the application or fetched), the members and the services. The
 * rest of the work is driven by EventBus events posted while the fragment is started: activate a
 * service, change traffic, pick a photo or contact, choose a share type, send an invite or open
 * payment. Most backend requests store their argument and set pendingAction, so restartTask can
 * send the last one again. An invite with a picked photo takes two requests: the Base64 photo
 * upload, then PhotoUploadCallback stores the URL and calls submitInvite.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.authorization.api.BackendApi;
import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiClient;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.ImageUtils;
import by.com.bratetra.assistant4life.legacy.MessageDialog;
import by.com.bratetra.assistant4life.legacy.PhoneUtils;
import by.com.bratetra.assistant4life.legacy.activities.ListContactsActivity;
import by.com.bratetra.assistant4life.legacy.adapters.BundleCalculator;
import by.com.bratetra.assistant4life.legacy.api.ApiService;
import by.com.bratetra.assistant4life.legacy.events.BundleKeyValue;
import by.com.bratetra.assistant4life.legacy.events.BundlesChangeTrafficHolder;
import by.com.bratetra.assistant4life.legacy.events.BundlesInviteHolder;
import by.com.bratetra.assistant4life.legacy.events.ChooseShareTypeEvent;
import by.com.bratetra.assistant4life.legacy.events.OpenPaymentEvent;
import by.com.bratetra.assistant4life.legacy.events.PickContactEvent;
import by.com.bratetra.assistant4life.legacy.events.PickPhotoEvent;
import by.com.bratetra.assistant4life.legacy.events.ScrollToEndEvent;
import by.com.bratetra.assistant4life.legacy.fragments.assist.AssistPaymentFragment;
import by.com.bratetra.assistant4life.legacy.models.contact.ContactItem;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesChangeTraffic;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesInvite;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesMembers;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesProfile;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesService;
import by.com.bratetra.assistant4life.tariff.viewmodel.TariffViewModel;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Callback;

public class SharedBundlesFragment2 extends BaseFragment {
    /**
     * Package-private so the callback classes can log with it. It is also the name of the Answers
     * custom event logged in setupViews.
     */
    final static String TAG = "zb";

    /**
     * Names the request that restartTask repeats. Each request method sets it right after
     * enqueuing.
     */
    enum RequestType {
        ADD_SERVICES,
        CHANGE_TRAFFIC,
        SEND_INVITE,
        GET_PROFILE,
        GET_SERVICES
    }

    RecyclerView recyclerView;
    private View rootView;
    BundleCalculator adapter;

    String phoneNumber;
    /**
     * serviceId, trafficChange and invite keep the argument of the last request of each kind, so
     * restartTask can resend it unchanged.
     */
    private String serviceId;
    private BundlesChangeTraffic trafficChange;

    private BundlesInvite invite;
    BundlesProfile profile;
    private BackendApi bundlesApi = org.koin.java.standalone.KoinJavaComponent.get(BackendApi.class);
    TariffViewModel tariffViewModel = org.koin.java.standalone.KoinJavaComponent.get(TariffViewModel.class);

    /**
     * The picked image, shown in the adapter and uploaded before an invite is sent. It and
     * photoUrl are both cleared when a BundlesInviteHolder event with a null invite arrives.
     */
    private Drawable photo = null;
    /**
     * Null until an upload succeeds. PhotoUploadCallback writes it, which is why it is not
     * private.
     */
    String photoUrl = null;

    private RequestType pendingAction = null;

    /**
     * Below Android M, runtime permissions don't apply, so this returns true. From M on, it
     * returns true only when all three permissions are granted. If any is missing, it requests all
     * three with code 1024 and returns false, and onRequestPermissionsResult opens the payment
     * screen later.
     */
    private boolean checkLocationPermissions() {
        boolean containsAll = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isPermissionMissing(Manifest.permission.ACCESS_FINE_LOCATION) &&
                    !isPermissionMissing(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                    !isPermissionMissing(Manifest.permission.READ_PHONE_STATE)) {
                containsAll = true;
            } else {
                containsAll = false;
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE}, 1024);
            }
        }
        return containsAll;
    }

    private boolean isPermissionMissing(String permissionName) {
        return ContextCompat.checkSelfPermission(activity, permissionName) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns false and requests READ_CONTACTS with code 876 when it is not granted. The 876
     * result handler never calls pickContact, so after a grant the user has to trigger the pick
     * again.
     */
    private boolean checkContactsPermission() {
        boolean hasContactPermission = true;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) !=
                PackageManager.PERMISSION_GRANTED) {
            hasContactPermission = false;
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 876);
        }
        return hasContactPermission;
    }

    @Deprecated
    private void tryOpenPayment() {
        boolean hasLocationPermission = checkLocationPermissions();
        if (hasLocationPermission) {
            openPaymentScreen();
        }
    }

    /**
     * The payment fragment replaces the content of frame_container and is added to the back stack,
     * with the title string used as both tag and entry name, so Back returns to this screen. The
     * four animations are, in order: enter, exit, pop-enter and pop-exit.
     */
    private void openPaymentScreen() {
        Fragment assistPaymentFragment = AssistPaymentFragment.newInstance();
        String title = getString(R.string.title_payment);
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager
                .beginTransaction()
                .setCustomAnimations(
                        R.animator.fragment_slide_left_enter,
                        R.animator.fragment_slide_left_exit,
                        R.animator.fragment_slide_right_enter,
                        R.animator.fragment_slide_right_exit)
                .replace(R.id.frame_container, assistPaymentFragment, title)
                .addToBackStack(title)
                .commit();
    }

    /**
     * The members and services are requested every time. The profile is fetched only when the
     * application has none cached; otherwise it goes straight into the adapter. The adapter must
     * already exist, so this runs at the end of setupViews.
     */
    final void loadData() {
        setProgress(true);
        profile = Assistant4LifeApplication.getInstance().getCurrentBundlesProfile();
        if (profile == null) {
            bundlesApi.getBundleProfile().enqueue(profileCallback);
            pendingAction = RequestType.GET_PROFILE;
        } else {
            adapter.setProfile(profile);
            adapter.notifyDataSetChanged();
        }
        bundlesApi.getBundleMembers().enqueue(membersCallback);
        bundlesApi.getBundleServices().enqueue(servicesCallback);
        // Keeps GET_PROFILE when the profile was also fetched, so restartTask repeats both the
        // profile and the services request.
        pendingAction = profile == null ? RequestType.GET_PROFILE : RequestType.GET_SERVICES;
    }

    /**
     * Each callback is created once per fragment with a reference to it, and is shared by the
     * first request and by restartTask.
     */
    private Callback<BundlesProfile> profileCallback = new BundlesProfileCallback(this);

    private Callback<List<BundlesMembers>> membersCallback = new BundlesMembersCallback(this);
    private Callback<List<BundlesService>> servicesCallback = new BundlesServicesCallback(this);

    /**
     * Resumes the invite stored by sendInvite. Once PhotoUploadCallback has set photoUrl,
     * sendInvite takes its sending branch instead of uploading again.
     */
    final void submitInvite() {
        sendInvite(invite);
    }

    /**
     * Does nothing when no photo was picked. A service is built per call with the current token,
     * and the drawable's bytes are sent Base64-encoded with DEFAULT flags. pendingAction is left
     * as it was.
     */
    private void uploadPhoto() {
        if (photo != null) {
            setProgress(true);
            ApiService vmesteApi = ApiClient.createVmesteService(ApiService.class,
                    Assistant4LifeApplication.getInstance().getCurrentToken());
            vmesteApi.sendPhotoUrl(Base64.encodeToString(ImageUtils.toByteArray(photo), Base64.DEFAULT))
                    .enqueue(photoCallback);
        }
    }

    private Callback<APIResponse> photoCallback = new PhotoUploadCallback(this);

    /**
     * Request codes 99, 1024, 876, 1025 and 1026 must stay distinct, because the result handlers
     * tell the flows apart only by these values.
     */
    private final int pickImageRequestCode = 99;

    /**
     * Any image type is offered through a chooser, and the result comes back to onActivityResult
     * under code 99.
     */
    private void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), pickImageRequestCode);
    }

    private void pickContact() {
        Intent intent = ListContactsActivity.createIntent(getActivity());
        startActivityForResult(intent, 1025);
    }

    /**
     * Three independent checks route the result by request code. Code 99 decodes the picked image;
     * a read failure shows a toast and keeps the previous photo. Code 1025 accepts the contact
     * only when PhoneUtils judges its formatted phone to be Belarusian. Code 1026 acts on the
     * share type: 0 starts sharing in the adapter, 1 opens NextMonthBundlesFragment with the
     * profile and the adapter's members, and any other value is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == pickImageRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    try {
                        // The bitmap is decoded from the returned URI through the content
                        // resolver, wrapped as a drawable and handed to the adapter, so the
                        // preview and the later upload use the same image.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
                        photo = new BitmapDrawable(this.getResources(), bitmap);
                        adapter.setPhoto(photo);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Cannot read the picture", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "Cancelled", Toast.LENGTH_SHORT).show();
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 1025) {
            ContactItem contact = ListContactsActivity.getContactFromIntent(data);
            if (PhoneUtils.isBelarusPhone(contact.getFormattedPhone())) {
                adapter.setContact(contact);
            } else {
                Toast.makeText(getActivity(), R.string.invalid_format_phone, Toast.LENGTH_LONG).show();
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 1026) {
            int type = ShareTypeDialog.getShareType(data);
            switch (type) {
                case 0:
                    adapter.startSharing();
                    break;
                case 1:
                    FragmentManager manager = getFragmentManager();
                    manager.beginTransaction()
                            .replace(R.id.frame_container, NextMonthBundlesFragment.newInstance(profile, adapter.getMembers()))
                            .addToBackStack("")
                            .commit();
                    break;
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens. rootView has
        // to be assigned before setupViews, which looks up the RecyclerView in it.
        rootView = inflater.inflate(R.layout.fragment_shared_bundles, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setProgress(false);
        setupViews();

        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenPaymentEvent event) {
        tryOpenPayment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScrollToEndEvent event) {
        recyclerView.smoothScrollToPosition(adapter.getItemCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PickPhotoEvent event) {
        pickImage();
    }

    /**
     * The picker opens only when the permission is already held. Otherwise checkContactsPermission
     * has just requested it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PickContactEvent event) {
        boolean hasContactPermission = checkContactsPermission();
        if (hasContactPermission) {
            pickContact();
        }
    }

    /**
     * The dialog gets this fragment as its target with code 1026, so the chosen type arrives in
     * onActivityResult. commitAllowingStateLoss avoids an exception if the state has already been
     * saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChooseShareTypeEvent event) {
        ShareTypeDialog dialog = ShareTypeDialog.newInstance(this, 1026);
        FragmentManager manager = getFragmentManager();
        manager.beginTransaction()
                .add(dialog, null)
                .commitAllowingStateLoss();
    }

    /**
     * For code 1024, each permission is checked again against the real grant state, and fine and
     * coarse location share one message. When all are granted and grantResults is not empty, the
     * payment screen opens; an empty array means the request was interrupted. For code 876, the
     * dialog shows only when the contacts permission was denied and no rationale may be shown, as
     * happens after the user chose not to be asked again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1024) {
            // Explains only the first permission that is still missing
            for (String permission : permissions) {
                if (isPermissionMissing(permission)) {
                    MessageDialog messageDialog = new MessageDialog(activity);
                    switch (permission) {
                        case Manifest.permission.ACCESS_FINE_LOCATION:
                            messageDialog.show(1, getString(R.string.dialog_message_ntf18));
                            break;

                        case Manifest.permission.READ_PHONE_STATE:
                            messageDialog.show(1, getString(R.string.dialog_message_ntf29));
                            break;

                        case Manifest.permission.ACCESS_COARSE_LOCATION:
                            messageDialog.show(1, getString(R.string.dialog_message_ntf18));
                            break;
                    }
                    return;
                }
            }
            if (grantResults.length > 0) {
                openPaymentScreen();
            }

        } else if (requestCode == 876 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_DENIED
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS)) {
            new MessageDialog(activity).show(1, getString(R.string.dialog_message_ntf28));
        }
    }

    /**
     * Events are delivered only between onStart and onStop. Register and unregister must stay
     * paired, since EventBus rejects registering the same subscriber twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    protected String getScreenName() {
        return getString(R.string.screen_my_family_owner);
    }

    /**
     * The adapter is created before loadData, because loadData pushes a cached profile into it.
     * The item animator is removed and nested scrolling is turned off.
     */
    @Override
    public void setupViews() {
        Answers.getInstance().logCustom(new CustomEvent(TAG));
        recyclerView = rootView.findViewById(R.id.container_main);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new BundleCalculator(activity);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        loadData();
    }

    /**
     * Sends the request named by pendingAction again, with the argument stored when it was first
     * made. GET_PROFILE also repeats the services request, while the members request is never
     * repeated. Progress is switched on for whichever request is sent.
     */
    @Override
    public void restartTask() {
        switch (pendingAction) {
            case ADD_SERVICES:
                bundlesApi.activateService(serviceId).enqueue(addServiceCallback);
                break;
            case CHANGE_TRAFFIC:
                bundlesApi.changeTraffic(trafficChange).enqueue(changeTrafficCallback);
                break;
            case GET_PROFILE:
                bundlesApi.getBundleProfile().enqueue(profileCallback);
                bundlesApi.getBundleServices().enqueue(servicesCallback);
                break;
            case GET_SERVICES:
                bundlesApi.getBundleServices().enqueue(servicesCallback);
                break;
            case SEND_INVITE:
                bundlesApi.sendBundleInvite(invite).enqueue(sendInviteCallback);
                break;
            default:
                break;
        }
        setProgress(true);
    }

    /**
     * The service id is stored before the request so that restartTask can repeat ADD_SERVICES with
     * the same id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BundleKeyValue bundle) {
        // The event key is the service id and the value is its name, kept for the message.
        serviceId = bundle.key;
        phoneNumber = bundle.value;
        bundlesApi.activateService(serviceId).enqueue(addServiceCallback);
        setProgress(true);
        pendingAction = RequestType.ADD_SERVICES;
    }

    private Callback<APIResponse> addServiceCallback = new AddServiceCallback2(this);

    private Callback<APIResponse> changeTrafficCallback = new ChangeTrafficCallback2(this);

    /**
     * The change is stored before enqueuing and marked as CHANGE_TRAFFIC, so a retry sends the
     * same object.
     */
    private void changeTraffic(BundlesChangeTraffic trafficChange) {
        setProgress(true);
        this.trafficChange = trafficChange;
        bundlesApi.changeTraffic(trafficChange).enqueue(changeTrafficCallback);
        pendingAction = RequestType.CHANGE_TRAFFIC;

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BundlesChangeTrafficHolder event) {
        changeTraffic(event.changeTraffic);
    }

    private Callback<APIResponse> sendInviteCallback = new SendInviteCallback(this);

    /**
     * The invite is stored first, so submitInvite can send it after the upload. There are three
     * cases. A photo with no URL yet is uploaded. A known URL is set on the invite before sending.
     * With no photo, the invite goes out unchanged.
     */
    private void sendInvite(BundlesInvite invite) {
        this.invite = invite;
        // The photo is uploaded first; its callback sends the invite again with the URL
        if (photo != null && photoUrl == null) {
            uploadPhoto();
        } else {
            if (photoUrl != null) {
                invite.setPhotoUrl(photoUrl);
            }
            bundlesApi.sendBundleInvite(invite).enqueue(sendInviteCallback);
            pendingAction = RequestType.SEND_INVITE;
            setProgress(true);
        }
    }

    /**
     * A null invite only resets the photo state, so the next invite neither reuses an earlier
     * upload nor its URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BundlesInviteHolder event) {
        if (event.invite == null) {
            photo = null;
            photoUrl = null;
            return;
        }

        // The receiver number must be exactly 12 characters long. Any other length shows an error
        // dialog, and nothing is sent.
        if (event.invite.getReceiverMsisdn().length() != 12) {
            MessageDialog dialog = new MessageDialog(activity);
            dialog.show(0, activity.getString(R.string.dialog_message_sb_err19));
        } else {
            sendInvite(event.invite);
        }
    }

}
