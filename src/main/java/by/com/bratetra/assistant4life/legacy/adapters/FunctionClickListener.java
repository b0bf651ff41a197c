/*
 * Handles the action button inside one functions group: it logs an open event labelled with the
 * group's title, then maps the group's position to one of four forwarding-related fragments and
 * swaps it into the activity's frame container with slide animations and a back stack entry. It
 * reads the owning adapter's package-private groups and context, and that context must be a
 * LifeDrawerActivity.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AnalyticsHelper;
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;
import by.com.bratetra.assistant4life.legacy.fragments.BaseFragment;
import by.com.bratetra.assistant4life.legacy.fragments.forwarding.BalanceTransferFragment;
import by.com.bratetra.assistant4life.legacy.fragments.forwarding.ChangePasswordFragment;
import by.com.bratetra.assistant4life.legacy.fragments.forwarding.ForwardingFragment;
import by.com.bratetra.assistant4life.legacy.fragments.forwarding.SavePasswordFragment;

class FunctionClickListener implements android.view.View.OnClickListener {
    final FunctionsAdapter owner;

    /**
     * Captured when the child row was bound; FunctionsAdapter sets a new listener on every bind,
     * so a recycled button always carries its current group.
     */
    final int position;

    FunctionClickListener(FunctionsAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = ((LifeDrawerActivity) owner.context).getSupportFragmentManager();

        String title = owner.groups.get(position).getTitle();

        // Sent before the position check, so a tap is logged even when no fragment matches its
        // position.
        AnalyticsHelper.sendGAEvent(owner.context.getString(R.string.analytics_screen_name_functions),
                owner.context.getString(R.string.analytics_screen_name_functions),
                owner.context.getString(R.string.analytics_action_open),
                title);

        BaseFragment fragment = null;
        // Positions follow the order of the titles array that loadGroups reads: 0 change password,
        // 1 save password, 2 balance transfer, 3 forwarding.
        switch (position) {
            case 0:
                fragment = new ChangePasswordFragment();
                break;
            case 1:
                fragment = new SavePasswordFragment();
                break;
            case 2:
                fragment = new BalanceTransferFragment();
                break;
            case 3:
                fragment = new ForwardingFragment();
                break;
        }
        // Any position above 3 leaves fragment null, so only the analytics event is sent.
        if (fragment != null) {
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit,
                            R.animator.fragment_slide_right_enter, R.animator.fragment_slide_right_exit)
                    .replace(R.id.frame_container, fragment, title)
                    .addToBackStack(title)
                    .commit();
        }
    }
}
