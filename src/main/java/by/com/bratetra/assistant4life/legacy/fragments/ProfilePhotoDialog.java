/*
 * Dialog for editing an account's tag and profile photo. The account arrives as a serialized
 * argument. The saved photo lives in the app's external files directory as the account name plus
 * .jpg, while camera and gallery results first land in a shared temp.jpg. Saving or discarding on
 * OK and Cancel is left to the listener objects set on the buttons. Camera results come back on
 * request code 10 and gallery picks on 11, and both are decoded at reduced size into the preview.
 * Open and delete check the saved file before temp.jpg.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.MessageDialog;
import by.com.bratetra.assistant4life.legacy.models.authorization.AccountData;
import by.com.bratetra.assistant4life.legacy.AppLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ProfilePhotoDialog extends DialogFragment{
    static final String TAG = "F";
    EditText tagInput;
    /**
     * Built in onCreateDialog and reused by onActivityResult, so activity results rely on
     * onCreateDialog having run first.
     */
    private BitmapFactory.Options decodeOptions;
    /**
     * Preview that onCreateDialog fills from the saved file, onActivityResult replaces with new
     * images, and deletePhoto resets to the empty placeholder.
     */
    private ImageView profileImage;

    /**
     * Stores the account under the key "data", which onCreateDialog reads back, so the dialog can
     * be rebuilt from its arguments alone.
     */
    public static ProfilePhotoDialog newInstance(AccountData data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        ProfilePhotoDialog fragment = new ProfilePhotoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflated without a parent because AlertDialog.Builder.setView attaches it to the dialog.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_account_change_information, null);
        final AccountData data = (AccountData) getArguments().getSerializable("data");

        profileImage = view.findViewById(R.id.imgProfile);
        profileImage.setOnClickListener(new AccountClickListener(this, data));

        tagInput = view.findViewById(R.id.etAccountTag);

        if(!TextUtils.isEmpty(data.getTag()))
            tagInput.setText(data.getTag());

        // Saved photo for this account; for an account named Home this is Home.jpg in the app's
        // external files directory.
        final File file = new File(getActivity().getExternalFilesDir(null), data.getName() + ".jpg");

        decodeOptions = new BitmapFactory.Options();
        // Decodes one pixel per 8x8 block, so a 4000x3000 photo becomes a 500x375 bitmap using
        // about 1/64 of the memory.
        decodeOptions.inSampleSize = 8;
        decodeOptions.inDither = false;
        decodeOptions.inPurgeable = true;
        decodeOptions.inInputShareable = true;
        decodeOptions.inTempStorage = new byte[32 * 1024];

        // With no saved file, the layout's default image stays in the preview.
        if(file.exists()){
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), decodeOptions);
            profileImage.setImageBitmap(bitmap);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(String.format(getActivity().getString(R.string.account_change_title), data.getName()));
        builder.setView(view);
        // The OK handler gets the saved-photo file and the account; the Cancel handler gets only
        // this dialog.
        builder.setPositiveButton(R.string.dialog_button_ok, new SaveAccountClickListener(this, file, data));
        builder.setNegativeButton(R.string.dialog_button_cancel, new DeleteTempClickListener(this));
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        // Button colours are applied in onShow because the buttons exist only after the dialog is
        // shown.
        alertDialog.setOnShowListener(new DialogButtonColorListener(this, alertDialog));
        return alertDialog;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 9002 is handled; any other code passes through the switch with no
        // effect.
        switch (requestCode) {
            case 9002: // camera permission request
                AppLog.log(TAG, "onRequestPermissionsResult");
                // An empty grantResults, as when the request is interrupted, counts as a denial
                // and shows the message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    launchCamera(new File(getActivity().getExternalFilesDir(null), "temp.jpg"));
                else {
                    new MessageDialog(getActivity()).show(1,
                            getActivity().getString(R.string.dialog_message_ntf19));
                }
                break;
        }
    }

    /**
     * Offers the sources from profile_photo_items; the choice is handled by OptionClickListener,
     * which also receives temp.jpg as the capture target.
     */
    final void showPhotoSourceDialog(final AccountData data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.profile_photo);
        String[] items = getActivity().getResources().getStringArray(R.array.profile_photo_items);
        File temp = new File(getActivity().getExternalFilesDir(null), "temp.jpg");
        builder.setItems(items, new OptionClickListener(this, data, temp));
        builder.create().show();
    }

    void launchCamera(File file){

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // getUriForFile turns the file into a content URI under this authority and throws
        // IllegalArgumentException if the file lies outside the paths configured for it.
        Uri cURI = FileProvider.getUriForFile(getActivity(), "by.com.bratetra.assistant4life.provider", file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.putExtra(MediaStore.EXTRA_OUTPUT,  cURI);

        // With EXTRA_OUTPUT set, the camera writes the image to the file instead of returning it
        // in the result Intent, so code 10 reads the photo from temp.jpg.
        startActivityForResult(intent, 10);
    }

    @SuppressWarnings("deprecation")
    final void pickFromGallery() {
        Intent gallery = new Intent();
        gallery.setType("image/*");
        gallery.setAction(Intent.ACTION_PICK);
        try {
            // Request code 11 routes the result to the gallery branch of onActivityResult; if no
            // activity can handle the chooser, the exception is only printed.
            startActivityForResult(Intent.createChooser(gallery, getResources().getString(R.string.profile_get_photo)), 11);
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.log(TAG,"onActivityResult:     resultCode: " + resultCode + "     requestCode: " + requestCode);
        // Cancelled or failed results are ignored, leaving both temp.jpg and the preview as they
        // were.
        if (resultCode == getActivity().RESULT_OK) {
            switch (requestCode) {
                case 10: // camera wrote the photo into temp.jpg
                    File temp = new File(getActivity().getExternalFilesDir(null), "temp.jpg");
                    Bitmap bitmap = BitmapFactory.decodeFile(temp.getAbsolutePath(), decodeOptions);
                    // Size is bytes per row times height; for example, a 500x375 ARGB_8888 bitmap
                    // has 2000 bytes per row, 750000 in total.
                    AppLog.log(TAG, "BITMAP size: " + bitmap.getRowBytes() * bitmap.getHeight());
                    profileImage.setImageBitmap(bitmap);
                    break;
                case 11: // picked image is copied into temp.jpg
                    AppLog.log(TAG, "data: " + data.getData());
                    File tempFile = new File(getActivity().getExternalFilesDir(null), "temp.jpg");
                    // Deleted before the copy, so afterwards temp.jpg holds only the picked image,
                    // or nothing if opening the source throws before the output stream is created.
                    if(tempFile.exists()) { AppLog.log(TAG, "DELETE TEMP"); tempFile.delete(); }

                    try {
                        // Both streams close when this inner try ends, before decodeFile reads
                        // tempFile, so the decoder sees the fully written and flushed file.
                        try (InputStream inputStream = getActivity().getContentResolver().openInputStream(data.getData());
                             FileOutputStream outputStream = new FileOutputStream(tempFile)) {

                            // readStream buffers the whole image in memory, and it is then written
                            // in one call.
                            outputStream.write(readStream(inputStream));
                        }

                        Bitmap bmp = BitmapFactory.decodeFile(tempFile.getAbsolutePath(), decodeOptions);
                        AppLog.log(TAG, "BITMAP size: " + bmp.getRowBytes() * bmp.getHeight());
                        profileImage.setImageBitmap(bmp);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Reads in chunks of up to 1 KB until read returns -1, so a 2500-byte stream may arrive as
     * 1024, 1024 and 452 bytes. The stream is not closed here; the caller's try-with-resources
     * closes it.
     */
    private byte[] readStream(InputStream inputStream) throws IOException {
        // Копируем содержимое потока inputStream в выходной поток
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = inputStream.read(buf)) != -1) {
            byteArrayOutputStream.write(buf, 0, n);
        }
        return byteArrayOutputStream.toByteArray();
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    final void deletePhoto(AccountData data) {
        File file = new File(getActivity().getExternalFilesDir(null), data.getName() + ".jpg");
        File temp = new File(getActivity().getExternalFilesDir(null), "temp.jpg");
        if (file.exists()) {
            file.delete();
            profileImage.setImageResource(R.drawable.ic_profile_empty);
        } else if(temp.exists()) {
            temp.delete();
            AppLog.log(TAG, "DELETE TEMP");
            profileImage.setImageResource(R.drawable.ic_profile_empty);
        } else {
            MessageDialog messageDialog = new MessageDialog(getActivity());
            messageDialog.show(1, getString(R.string.dialog_message_ntf9));
        }
    }

    /**
     * Opens the saved photo, or else temp.jpg, in an external viewer through a FileProvider
     * content URI with read access granted; with neither file a message is shown.
     */
    final void openPhoto(AccountData data) {
        File file = new File(getActivity().getExternalFilesDir(null), data.getName() + ".jpg");
        File temp = new File(getActivity().getExternalFilesDir(null), "temp.jpg");
        if (file.exists()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);

            Uri cURI = FileProvider.getUriForFile(getActivity(), "by.com.bratetra.assistant4life.provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.setDataAndType(cURI, "image/*");
            startActivity(intent);
        } else if(temp.exists()){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);

            Uri cURI = FileProvider.getUriForFile(getActivity(), "by.com.bratetra.assistant4life.provider", temp);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.setDataAndType(cURI, "image/*");
            startActivity(intent);
        } else {
            MessageDialog messageDialog = new MessageDialog(getActivity());
            messageDialog.show(1, getString(R.string.dialog_message_ntf9));
        }
    }

}
