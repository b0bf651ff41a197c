/*
 * Delete handler for a feedback image row: it removes the item at the row's bound position from
 * the adapter's list and refreshes the list.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

import by.com.bratetra.assistant4life.R;

import java.util.HashMap;

class DeleteImageClickListener implements View.OnClickListener {
    final FeedbackImageAdapter.FeedbackItemHolder holder;
    final HashMap data;
    final int position;

    DeleteImageClickListener(FeedbackImageAdapter.FeedbackItemHolder holder, HashMap data, int position) {
        this.holder = holder;
        this.data = data;
        this.position = position;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgFeedbackImageDelete:
                // position was captured when the row was bound. Removing the item shifts later
                // items down by one, and notifyDataSetChanged rebinds the visible rows so their
                // listeners get the new positions.
                holder.adapter.items.remove(position);
                holder.adapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }
}
