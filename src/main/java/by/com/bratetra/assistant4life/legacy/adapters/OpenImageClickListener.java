/*
 * Open handler for a feedback image thumbnail: it asks the system to show the file at the item's
 * "path" as an image.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import by.com.bratetra.assistant4life.R;

import java.io.File;
import java.util.HashMap;

class OpenImageClickListener implements View.OnClickListener {
    final FeedbackImageAdapter.FeedbackItemHolder holder;
    final HashMap data;
    OpenImageClickListener(FeedbackImageAdapter.FeedbackItemHolder holder, HashMap data) {
        this.holder = holder;
        this.data = data;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgFeedbackImage:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File((String) data.get("path"))), "image/*");
                holder.adapter.context.startActivity(intent);
                break;

            default:
                break;
        }
    }
}
