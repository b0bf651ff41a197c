/*
 * Carries out the action of one tapped feedback-screen button, chosen by the view's id, using
 * state held by the FeedbackFragment it receives. The rate button opens the app's store listing.
 * The send button builds an email with the typed text, a block of app, number, OS, device and
 * network details, and the picked images, then opens a mail-client chooser. The add-images button
 * opens the picker only while fewer than three images are attached. Empty text and attachments
 * with other extensions are refused with a message dialog.
 */
package by.com.bratetra.assistant4life.legacy.fragments.helper;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.MessageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Captures the fragment and the clicked view so the action can run later as a Runnable; it reads
 * the fragment's package-visible fields directly.
 */
class FeedbackActionRunnable implements Runnable {
    final FeedbackFragment feedbackFragment;
    final View view;

    FeedbackActionRunnable(FeedbackFragment feedbackFragment, View view) {
        this.feedbackFragment = feedbackFragment;
        this.view = view;
    }

    @Override
    public void run() {
        switch (view.getId()) {
            // The market: URI asks a store app to open the listing for this app's own package
            // name.
            case R.id.btnRateMarket: {
                feedbackFragment.startActivity(
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + feedbackFragment.activity.getPackageName())));
            } break;
            case R.id.btnSend: {
                // Nothing is sent when the text is empty; the else branch below shows a message
                // dialog instead.
                if (!TextUtils.isEmpty(feedbackFragment.feedbackText.getText().toString()))
                {
                    String feedbackText = feedbackFragment.feedbackText.getText().toString();
                    String category = feedbackFragment.categorySpinner.getSelectedItem().toString();
                    // ACTION_SEND_MULTIPLE is used so that a list of image URIs can be put in
                    // EXTRA_STREAM.
                    Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    emailIntent.putExtra(
                            Intent.EXTRA_EMAIL,
                            new String[]{feedbackFragment.getString(R.string.feedback_email)});
                    emailIntent.putExtra(
                            Intent.EXTRA_SUBJECT, category);

                    // Each information line is a localized label, a space, and then the value.
                    String msisdn = feedbackFragment.getString(R.string.feedback_msisdn)
                            .concat(" ")
                            .concat(Assistant4LifeApplication.getInstance().getUsername());
                    String androidVersion = feedbackFragment.getString(R.string.feedback_android_version)
                            .concat(" ")
                            .concat(Build.VERSION.RELEASE);
                    String deviceName = feedbackFragment.getString(R.string.feedback_device_model)
                            .concat(" ")
                            .concat(feedbackFragment.getDeviceName());
                    String networkType = feedbackFragment.getString(R.string.feedback_network_type)
                            .concat(" ")
                            .concat(feedbackFragment.getNetworkTypeName());
                    // Stays empty if the package lookup fails, which leaves a blank line in the
                    // message body.
                    String appVersion = "";

                    PackageInfo pInfo;
                    try {
                        pInfo = feedbackFragment.activity.getPackageManager().getPackageInfo(feedbackFragment.activity.getPackageName(), 0);
                        appVersion = feedbackFragment.getString(R.string.feedback_app_version)
                                .concat(" ")
                                .concat(pInfo.versionName);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    // Body layout: the typed text runs straight into the system-information
                    // heading, followed by one line each for app version, number, Android release,
                    // device model and network type, separated by the platform line separator.
                    emailIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            feedbackText.concat(feedbackFragment.getString(R.string.feedback_system_information))
                                    .concat(System.getProperty("line.separator"))
                                    .concat(appVersion)
                                    .concat(System.getProperty("line.separator"))
                                    .concat(msisdn)
                                    .concat(System.getProperty("line.separator"))
                                    .concat(androidVersion)
                                    .concat(System.getProperty("line.separator"))
                                    .concat(deviceName)
                                    .concat(System.getProperty("line.separator"))
                                    .concat(networkType));

                    // The message/rfc822 MIME type steers the chooser toward email apps.
                    emailIntent.setType("message/rfc822");

                    ArrayList<Uri> uris = new ArrayList<>();

                    // Each image item is a map with "path" and "name" keys. Its URI is added
                    // before its name is checked, but any name whose extension, as returned by
                    // getFileExtension, is not exactly png or jpg ends the whole send with a
                    // dialog. In that case nothing is sent.
                    for (int i = 0; i < feedbackFragment.imageItems.size(); i++) {
                        Uri uri = Uri.fromFile(new File((String) ((HashMap) feedbackFragment.imageItems.get(i)).get("path")));
                        uris.add(uri);

                        String name = (String) ((HashMap) feedbackFragment.imageItems.get(i)).get("name");
                        AppLog.log(FeedbackFragment.TAG, "name: " + name);
                        if (FeedbackFragment.getFileExtension(name).equals("png")
                                || FeedbackFragment.getFileExtension(name).equals("jpg"))
                            continue;
                        else {
                            new MessageDialog(feedbackFragment.activity).show(
                                    0,
                                    feedbackFragment.getString(R.string.dialog_message_err17));
                            return;
                        }
                    }

                    // Attachments are added only when at least one image was picked.
                    if (uris.size() != 0)
                        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

                    // Request code 3333 identifies this chooser when its result comes back to the
                    // fragment.
                    feedbackFragment.startActivityForResult(
                            Intent.createChooser(emailIntent, feedbackFragment.getString(R.string.choose_mail_client)),
                            3333);
                }
                else {
                    new MessageDialog(feedbackFragment.activity).show(
                            0,
                            feedbackFragment.getString(R.string.dialog_message_err4));
                }
            } break;
            case R.id.imgAddImages: {
                // Caps attachments at three; with three already held, a dialog is shown and the
                // picker stays closed.
                if (feedbackFragment.imageItems.size() < 3) {
                    feedbackFragment.openImagePicker();
                } else {
                    new MessageDialog(feedbackFragment.activity).show(
                            0,
                            feedbackFragment.getString(R.string.dialog_message_err21));
                }
            }
            break;
        }
    }
}
