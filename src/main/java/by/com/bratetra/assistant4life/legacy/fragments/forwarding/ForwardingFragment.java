/*
 * Lists call-forwarding items and opens a dialog for each item to turn forwarding on, change it or
 * turn it off. onCreateView inflates the layout, wires the list and starts the list load; each
 * reply lands in a separate callback class that holds this fragment. action names the request that
 * restartTask resends after an error, and add or delete retries reuse msisdn and forwardNumber.
 */
package by.com.bratetra.assistant4life.legacy.fragments.forwarding;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.crashlytics.android.answers.Answers;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.authorization.api.BackendApi;
import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.adapters.ForwardingAdapter;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.fragments.BaseFragment;
import by.com.bratetra.assistant4life.legacy.models.authorization.Authorization;
import by.com.bratetra.assistant4life.legacy.models.functions.Forwarding;
import by.com.bratetra.assistant4life.legacy.models.functions.ForwardingItem;

import java.util.List;

import retrofit2.Callback;

public class ForwardingFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    public static final String TAG = ForwardingFragment.class.getSimpleName();

    private View rootView;

    ListView listView;
    List<ForwardingItem> items;
    ForwardingAdapter adapter;
    String msisdn, forwardNumber;
    LifeTextView descriptionView;

    /**
     * Taken from Koin's global container when the fragment is constructed.
     */
    BackendApi api = org.koin.java.standalone.KoinJavaComponent.get(BackendApi.class);
    String action = "get";

    /**
     * Each callback is built with the fragment and keeps a reference to it for handling the reply.
     */
    Callback<Forwarding> forwardingCallback = new ForwardingLoadCallback(this);


    Callback<APIResponse> addCallback = new ForwardingOnCallback(this);


    Callback<APIResponse> deleteCallback = new ForwardingOffCallback(this);

    Callback<Authorization> authorizationCallback = new AuthorizationCallback2(this);



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_functions_forwarding, container, false);
        setupViews();

        api.getForwarding().enqueue(forwardingCallback);

        // Marks the list load as the current request, so a retry after an error reloads the list.
        action = "get";

        descriptionView = new LifeTextView(activity);
        descriptionView.setText(R.string.functions_forwarding_desc);
        // Padding of 10 dp is converted to pixels; at density 2.0 each side gets 20 px, and the
        // int cast drops any fraction.
        float density = activity.getResources().getDisplayMetrics().density;
        descriptionView.setPadding((int)(10 * density), 0, (int)(10 * density), 0);

        return rootView;
    }


    /**
     * Builds a dialog for the tapped item; the positive button uses the disable label for an
     * active item and the activate label otherwise, and either way ForwardingToggleClickListener
     * gets the item and number field.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ForwardingItem item = adapter.getItem(position);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View custom_view = inflater.inflate(R.layout.dialog_forwarding, null);
        final EditText phoneView = custom_view.findViewById(R.id.tvForwardingNumber);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle(item.getName());

        dialogBuilder.setView(custom_view);
        dialogBuilder.setCancelable(false);

        String positiveButtonTitle;
        if (item.getStatus())
            positiveButtonTitle = activity.getResources().getString(R.string.functions_forwarding_btn_disable);
        else
            positiveButtonTitle = activity.getResources().getString(R.string.functions_forwarding_btn_activate);

        dialogBuilder.setPositiveButton(positiveButtonTitle, new ForwardingToggleClickListener(this, item, phoneView));
        dialogBuilder.setNegativeButton(R.string.functions_forwarding_btn_cancel, new DialogCancelListener(this));

        if (item.getStatus()) {
            // the last 12 characters of the title hold the forwarding number
            phoneView.setText(item.getTitle().substring(item.getTitle().length() - 12));
            // Only active items get the number prefilled and a change button; the title must be at
            // least 12 characters long, or substring throws.
            dialogBuilder.setNeutralButton(R.string.functions_forwarding_btn_change, new ForwardingAddClickListener(this, phoneView, item));
        }

        final AlertDialog dialog = dialogBuilder.create();
        // The show listener is set before show() so it runs when the dialog first appears.
        dialog.setOnShowListener(new ForwardingDialogShowListener(this, dialog, item));
        dialog.show();

    }

    /**
     * Needs rootView, so it runs only after the inflate in onCreateView; each call also logs an
     * analytics custom event named after this class.
     */
    @Override
    public void setupViews() {
        super.setupViews();
        listView = rootView.findViewById(R.id.listviewForwarding);
        listView.setOnItemClickListener(this);
        Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent(TAG));
    }

    @Override
    public void restartTask() {
        AppLog.log(TAG, "restartTaskAfterError");
        // Resends the request named by action; any other value leaves nothing to retry.
        switch (action) {
            case "get":
                api.getForwarding().enqueue(forwardingCallback);
                break;
            case "add":
                api.setForwarding(msisdn, forwardNumber).enqueue(addCallback);
                break;
            case "delete":
                api.cancelForwarding(msisdn).enqueue(deleteCallback);
                break;
        }
    }
}
