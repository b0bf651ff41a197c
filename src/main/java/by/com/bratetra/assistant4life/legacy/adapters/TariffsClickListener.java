/*
 * Handles a tap on the tariffs link by replacing the main frame container with a new
 * ServicesFragment, using slide animations and a back-stack entry.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;
import by.com.bratetra.assistant4life.legacy.fragments.helper.ServicesFragment;

/**
* Listener for tariffs link
*/
class TariffsClickListener implements View.OnClickListener {
    /**
     * Only its context is used. It must be a LifeDrawerActivity, or the cast below throws
     * ClassCastException.
     */
    final SharedBundlesLeaveAdapter adapter;

    TariffsClickListener(SharedBundlesLeaveAdapter leaveAdapter) {
        adapter = leaveAdapter;
    }

    @Override
    public void onClick(View view) {
        // A new fragment instance is made on every tap.
        ServicesFragment fragment = new ServicesFragment();

        String title = adapter.context.getResources().getString(R.string.menu_tariffs);

        FragmentManager fragmentManager = ((LifeDrawerActivity) adapter.context).getSupportFragmentManager();

        // The menu_tariffs title is both the fragment tag and the back-stack name, so Back pops
        // this screen.
        fragmentManager.beginTransaction().setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit, R.animator.fragment_slide_right_enter, R.animator.fragment_slide_right_exit).replace(R.id.frame_container, fragment, title).addToBackStack(title).commit();
    }
}
