/*
 * Handles a tap on the member card's settings icon by opening MemberChangeFragment for the
 * adapter's current profile in the main frame container, with slide animations.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;
import by.com.bratetra.assistant4life.legacy.fragments.MemberChangeFragment;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesMembers;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesProfile;

/**
* Listener for settings link
*/
class MembersClickListener implements View.OnClickListener {
    /**
     * Only attached after bindMemberInfo has checked that profile is non-null.
     */
    final BundlesAdapter adapter;

    MembersClickListener(BundlesAdapter bundlesAdapter) {
        adapter = bundlesAdapter;
    }

    @Override
    public void onClick(View view) {
        BundlesMembers bundlesMembers = new BundlesMembers(adapter.profile);
        String title = adapter.context.getResources().getString(R.string.shared_bundles_member_change);

        // The profile is wrapped as a BundlesMembers. The fragment gets a fixed false, a flag that
        // is true only for the CHIEF role, and the resource title.
        MemberChangeFragment memberChangeFragment = MemberChangeFragment.newInstance(bundlesMembers, false, adapter.profile.getRole() == BundlesProfile.Role.CHIEF, title);
        // The cast throws ClassCastException if the adapter's context is not a LifeDrawerActivity.
        FragmentManager fragmentManager = ((LifeDrawerActivity) adapter.context).getSupportFragmentManager();
        // The title is used both as the fragment tag and as the back-stack entry name, so Back
        // returns to the previous screen.
        fragmentManager.beginTransaction().setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit, R.animator.fragment_slide_right_enter, R.animator.fragment_slide_right_exit).replace(R.id.frame_container, memberChangeFragment, title).addToBackStack(title).commit();
    }
}
