/*
 * Opens a member change screen for one shared-bundle member when its row is clicked, building the
 * fragment from the member, whether its status is MEMBER, and a title, then pushing it into the
 * frame container with slide animations and a back stack entry. The title text and fragment
 * manager come from fields of the owning adapter.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.fragments.MemberChangeFragment;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesMembers;

class MemberClickListener implements View.OnClickListener {

    final SharedBundlesAdapter2 owner;

    final BundlesMembers members;

    MemberClickListener(SharedBundlesAdapter2 owner, BundlesMembers member) {

        this.owner = owner;
        this.members = member;
    }

    @Override
    public void onClick(View v) {
        // Also used as the fragment tag and back stack name, so every member screen shares the
        // same entry name.
        String title = owner.memberChangeText;

        MemberChangeFragment memberChangeFragment = MemberChangeFragment.newInstance(members,
                members.getStatus() == BundlesMembers.STATUS.MEMBER,
                members.getStatus() == BundlesMembers.STATUS.MEMBER,
                title);

        owner.fragmentManager.beginTransaction()
                .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit,
                        R.animator.fragment_slide_right_enter, R.animator.fragment_slide_right_exit)
                .replace(R.id.frame_container, memberChangeFragment, title)
                .addToBackStack(title)
                .commit();
    }
}
