/*
 * Shows a one-button notification dialog with a fixed title and a message supplied by the caller.
 * Create it through newInstance, which stores the message and listener in plain fields instead of
 * fragment arguments. onCreateDialog then builds an AlertDialog whose OK button reports through
 * ConfirmClickListener and whose button colour is set by ButtonColorListener when it appears.
 */
package by.com.bratetra.assistant4life.legacy.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import by.com.bratetra.assistant4life.R;

public class ConfirmDialogFragment extends DialogFragment {

    /**
     * Package-visible so ConfirmClickListener can read it; it may be null.
     */
    ConfirmListener listener;
    private String message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the message and listener fields across configuration
        // changes, since they are never saved in a Bundle.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message)
                .setTitle(R.string.dialogs_title_ntf);
        builder.setPositiveButton("OK", new ConfirmClickListener(this));
        // Create the AlertDialog object and return it
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener( new ButtonColorListener(this, dialog));
        // A touch outside no longer closes it, but the back button still cancels it without
        // calling the listener.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Use this instead of the constructor, since it is the only place message and listener are
     * set.
     */
    public static ConfirmDialogFragment newInstance(String message, ConfirmListener listener) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.message = message;
        fragment.listener = listener;
        return fragment;
    }

    public interface ConfirmListener {
        void onConfirm(DialogFragment dialog);
    }
}
