/*
 * Opens a service details screen when a service row is clicked, passing the service's status and
 * code as fragment arguments. The row's visible name becomes both the fragment tag and the
 * back-stack entry, and no new screen opens while a fragment tagged "serv" exists.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;
import by.com.bratetra.assistant4life.legacy.fragments.ServiceDetailsFragment;
import by.com.bratetra.assistant4life.legacy.models.service.ServicesAvailable;

class ServiceItemClickListener implements View.OnClickListener {
    final ServicesAdapter2 parent;
    final ServicesAdapter2.ServiceViewHolder item;
    final ServicesAvailable availableServiceItem;

    ServiceItemClickListener(ServicesAdapter2 parent, ServicesAdapter2.ServiceViewHolder holder, ServicesAvailable availableServiceItem) {
        this.parent = parent;
        this.item = holder;
        this.availableServiceItem = availableServiceItem;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be a LifeDrawerActivity, or this cast throws.
        FragmentManager fm = ((LifeDrawerActivity) parent.context).getSupportFragmentManager();
        AppLog.log(ServicesAdapter2.TAG, "fr serv: " + fm.findFragmentByTag("serv"));
        if (fm.findFragmentByTag("serv") == null) {
            String title = item.nameView.getText().toString();
            // One exact display name is swapped for a longer title before it is used as the tag.
            if (title.equals("lifecell MIX")) title = "Услуга lifecell MIX";
            Fragment fr = new ServiceDetailsFragment();
            Bundle args = new Bundle();
            args.putString("status", availableServiceItem.getStatus());
            args.putString("code", availableServiceItem.getCode());
            fr.setArguments(args);
            // The first pair animates this replace; the second pair plays when the back stack is
            // popped.
            fm.beginTransaction().setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit,
                    R.animator.fragment_slide_right_enter, R.animator.fragment_slide_right_exit)
                    .replace(R.id.frame_container, fr, title)
                    .addToBackStack(title)
                    .commit();
        }
    }
}
