/*
 * Opens the details screen for one news item when its row is tapped, carrying the title, image,
 * description and date captured when the row was bound.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;
import by.com.bratetra.assistant4life.legacy.fragments.NewsDetailsFragment;

class NewsClickListener implements View.OnClickListener {
    final NewsAdapter adapter;
    final String title;
    final String imgs;
    final String description;
    final String date;

    NewsClickListener(NewsAdapter adapter, String title, String imgs, String description, String date) {
        this.adapter = adapter;
        this.title = title;
        this.imgs = imgs;
        this.description = description;
        this.date = date;
    }

    @Override
    public void onClick(View v) {
        AppLog.log(NewsAdapter.TAG, "onClick");
        // The adapter's context is cast to LifeDrawerActivity, so the adapter must be built with
        // that activity or the tap throws ClassCastException. The details fragment replaces the
        // container's content, using the title as both tag and back-stack name, so Back returns to
        // the list; the four animations are enter, exit, pop-enter and pop-exit, in that order.
        NewsDetailsFragment detailsFragment = NewsDetailsFragment.newInstance(title, imgs, description, date);
        ((LifeDrawerActivity) adapter.context)
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.animator.fragment_slide_left_enter,
                        R.animator.fragment_slide_left_exit,
                        R.animator.fragment_slide_right_enter,
                        R.animator.fragment_slide_right_exit)
                .replace(R.id.frame_container, detailsFragment, title)
                .addToBackStack(title)
                .commit();
    }
}
