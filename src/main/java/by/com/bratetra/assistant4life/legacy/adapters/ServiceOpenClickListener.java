/*
 * Opens the screen for a tapped service row in the tariff list. The click chooses between a
 * package list for multinet and not-yet-active family codes, and a details screen for every other
 * service, which gets the row's status, code, data as JSON and two unlimited-tariff flags from the
 * profile. Both paths replace the main frame with slide animations, use the row's visible name as
 * tag and back stack entry, and swallow the commit failure thrown once state is saved.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.fragments.ServiceDetailsFragment;
import by.com.bratetra.assistant4life.legacy.fragments.TariffsFragment;
import by.com.bratetra.assistant4life.legacy.models.profile.UserProfile;

import com.google.gson.Gson;

class ServiceOpenClickListener implements View.OnClickListener {
    final TariffExpandableAdapter.ChildViewHolder holder;
    final FragmentManager fragmentManager;
    final String code;
    final String status;
    final UserProfile profile;
    /**
     * Service payload, passed to the details screen only after Gson turns it into JSON.
     */
    final Object data;

    ServiceOpenClickListener(TariffExpandableAdapter.ChildViewHolder holder, FragmentManager fragmentManager, String code, String status, UserProfile profile, Object data) {
        this.holder = holder;
        this.fragmentManager = fragmentManager;
        this.code = code;
        this.status = status;
        this.profile = profile;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // These two lines only log which fragment holds the details tag and which code was tapped.
        AppLog.log(TariffExpandableAdapter.LOG_TAG, "fr serv: " + fragmentManager.findFragmentByTag(ServiceDetailsFragment.TAG));
        AppLog.log(TariffExpandableAdapter.LOG_TAG, "code: " + code);

        // Nothing opens while a fragment tagged TAG is already in the manager.
        if (fragmentManager.findFragmentByTag(ServiceDetailsFragment.TAG) == null) {
            // code and status must not be null here. Multinet always opens the package list;
            // family opens it only while status is anything but "active", so family with "active"
            // falls through to the details screen.
            if (code.equals("multinet") || (code.equals("family") && !status.equals("active"))) {
                Fragment f = new TariffsFragment();
                Bundle args = new Bundle();
                if (code.equals("multinet")) {
                    args.putSerializable("type", TariffsFragment.PackageType.MULTINET);
                } else {
                    args.putSerializable("type", TariffsFragment.PackageType.FAMILY);
                }
                // The row's name text is read at click time and names the tag, the screen-name
                // argument and the back stack entry alike.
                String tag = holder.nameText.getText().toString();
                args.putString("arg_screen_name", tag);
                f.setArguments(args);
                try {
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit,
                                                 R.animator.fragment_slide_right_enter, R.animator.fragment_slide_right_exit)
                            .replace(R.id.frame_container, f, tag)
                            .addToBackStack(holder.nameText.getText().toString())
                            .commit();
                } catch (IllegalStateException e) {
                    // commit throws IllegalStateException after the activity has saved its state;
                    // the error is only printed and no screen opens.
                    e.printStackTrace();
                }
            } else {
                Fragment f;
                UserProfile p = profile;
                boolean isUnlimitedTariffSimple = false;
                boolean isUnlimitedTariffBase = false;
                // With no profile both flags stay false. The simple flag follows the tariff check
                // alone; the base flag is set only when the user is also new on that tariff.
                if (p != null) {
                    isUnlimitedTariffSimple = p.hasTariffYO1200Unlimited();
                    if (p.isNewUserOnYO1200()) {
                        isUnlimitedTariffBase = p.hasTariffYO1200Unlimited();
                    }
                }

                String tag = holder.nameText.getText().toString();
                // Gson writes a null data object as the text null.
                f = ServiceDetailsFragment.newInstanceWithStatus(status, code, new Gson().toJson(data), isUnlimitedTariffSimple, isUnlimitedTariffBase, tag);
                try {
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit,
                                                 R.animator.fragment_slide_right_enter, R.animator.fragment_slide_right_exit)
                            .replace(R.id.frame_container, f, tag)
                            .addToBackStack(holder.nameText.getText().toString())
                            .commit();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
