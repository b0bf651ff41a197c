/*
 * Shows a switch tied to a per-account flag in AppPreferences: the switch starts on when
 * hasMessageFlag is false for the active account, and turning it on calls resetMessage while
 * turning it off calls markMessageShown.
 */
package by.com.bratetra.assistant4life.legacy.fragments.forwarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AppPreferences;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.fragments.BaseFragment;

public class SavePasswordFragment extends BaseFragment {

    private View rootView;
    private SwitchCompat passwordCheck;

    @Override
    public void setupViews() {
        super.setupViews();
        passwordCheck = rootView.findViewById(R.id.pass_check);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_functions_save_password, container, false);
        // setupViews looks up the switch in rootView, so it must follow the inflate.
        setupViews();
        setProgress(false);
        // The initial state is set before the listener is attached, so restoring it writes nothing
        // to preferences.
        passwordCheck.setChecked(!AppPreferences.hasMessageFlag(activity, Assistant4LifeApplication.getInstance().getActiveAccountName()));

        // The active account name is read at each toggle, not at creation.
        passwordCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                AppPreferences.resetMessage(activity, Assistant4LifeApplication.getInstance().getActiveAccountName());
            else
                AppPreferences.markMessageShown(activity, Assistant4LifeApplication.getInstance().getActiveAccountName());
        });
        return rootView;
    }
}
