/*
 * Opens ServiceDetailsFragment for a tapped service row, handing it the row's status and code as
 * arguments and sliding it into the activity's frame container as a back-stack entry.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;
import by.com.bratetra.assistant4life.legacy.fragments.ServiceDetailsFragment;

class ServiceDetailsClickListener implements View.OnClickListener {

    final ServicesExpandableAdapter.ChildViewHolder holder;
    final String status;
    final String code;

    ServiceDetailsClickListener(ServicesExpandableAdapter.ChildViewHolder childViewHolder, String status,
                                String code) {
        holder = childViewHolder;
        this.status = status;
        this.code = code;
    }

    @Override
    public void onClick(final View view) {
        // The adapter's context must be a LifeDrawerActivity, or this cast throws
        // ClassCastException.
        final FragmentManager fm = ((LifeDrawerActivity) holder.adapter.context).getSupportFragmentManager();
        AppLog.log(ServicesExpandableAdapter.TAG, "fr serv: " + fm.findFragmentByTag(ServiceDetailsFragment.TAG));
        // если фрагмент уже создан, то не создавать его еще раз.
        if (fm.findFragmentByTag(ServiceDetailsFragment.TAG) == null) {
            ServiceDetailsFragment frag = new ServiceDetailsFragment();
            // The row's visible name becomes both the fragment tag and the back-stack entry name;
            // the bare "lifecell MIX" title is swapped for its longer form first.
            String nameHold = holder.nameView.getText().toString();
            if (nameHold.equals("lifecell MIX")) nameHold = "Услуга lifecell MIX";
            // Only status and code travel in the arguments; the name reaches the fragment only as
            // its tag.
            Bundle args = new Bundle();
            args.putString("status", status);
            args.putString("code", code);
            frag.setArguments(args);
            // replace removes whatever fragment is in frame_container, and with the back-stack
            // entry Back reverses it using the last two animators as pop animations.
            fm.beginTransaction()
                    .setCustomAnimations(R.animator.fragment_slide_left_enter,
                            R.animator.fragment_slide_left_exit,
                            R.animator.fragment_slide_right_enter,
                            R.animator.fragment_slide_right_exit)
                    .replace(R.id.frame_container, frag, nameHold)
                    .addToBackStack(nameHold)
                    .commit();
        }
    }
}
