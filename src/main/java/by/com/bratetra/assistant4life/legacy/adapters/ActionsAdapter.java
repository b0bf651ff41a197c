/*
 * Feeds a list view with action items, inflating a row only when no recycled view is offered and
 * caching its child views in a holder stored as the view's tag. getView fetches that holder and
 * calls bind, which starts an asynchronous image load through the shared Universal Image Loader
 * instance, shows or hides the alerts line, and formats the publication date. A tap on a row
 * replaces the activity's frame container with a details fragment for the item last bound to that
 * row and records it on the back stack, so Back returns to the list.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;
import by.com.bratetra.assistant4life.legacy.api.ImageLoadListener;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.customViews.ScaleImageView;
import by.com.bratetra.assistant4life.legacy.fragments.StockDetailsFragment;
import by.com.bratetra.assistant4life.legacy.models.actions.ActionsItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ActionsAdapter extends BaseAdapter {

    /**
     * Built with only a pattern, so it formats in the device's default locale and time zone; a
     * single instance serves every holder of this adapter.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");

    /**
     * Held by reference, not copied, so the count and rows follow the caller's list once the
     * adapter is told the data changed.
     */
    private List<ActionsItem> items;
    private LayoutInflater inflater;
    private Context context;


    public ActionsAdapter(Context context, List<ActionsItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ActionsItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever the list is reordered or shortened.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only a freshly inflated row gets a new holder; recycled rows already carry one in their
        // tag, so the cast below always finds an ActionHolder.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.list_fragment_stock, parent, false);
            ActionHolder actionHolder = new ActionHolder(convertView);
            convertView.setTag(actionHolder);
        }

        ActionHolder holder = (ActionHolder) convertView.getTag();
        holder.bind(getItem(position));

        return convertView;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // The base observable throws IllegalArgumentException for a null observer, so a null is
        // ignored here instead.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    private final class ActionHolder implements View.OnClickListener {

        /**
         * Rewritten on every bind, so onClick opens the item this recycled row shows now, not the
         * one it was inflated for.
         */
        private ActionsItem item;

        private ScaleImageView image;
        private LifeTextView titleView;
        private LifeTextView alertsView;
        private LifeTextView dateView;
        private ProgressBar progressBar;

        ActionHolder(View view) {
            view.setOnClickListener(this);
            this.image = (ScaleImageView) view.findViewById(R.id.imgStock);
            this.titleView = (LifeTextView) view.findViewById(R.id.txtStockTitle);
            this.alertsView = (LifeTextView) view.findViewById(R.id.txtStockAlerts);
            this.dateView = (LifeTextView) view.findViewById(R.id.txtStockDetailsDate);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }

        void bind(ActionsItem item) {
            this.item = item;
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(item.getImgs(), image, new ImageLoadListener(progressBar, image));

            this.titleView.setText(item.getTitle());
            String alerts = item.getAlerts();
            // A null or empty alert uses GONE, so the line takes no space in the row.
            this.alertsView.setVisibility(TextUtils.isEmpty(alerts) ? View.GONE : View.VISIBLE);
            this.alertsView.setText(alerts);

            String dateString = "";
            String pubDate = item.getPubDate();
            // Example: "1500000000" becomes 1500000000000 ms and is printed as dd.MM.yyyy; a
            // non-numeric value makes Long.valueOf throw NumberFormatException.
            if (!TextUtils.isEmpty(pubDate)) {
                // pubDate holds a Unix timestamp in seconds
                dateString = dateFormat.format(new Date(Long.valueOf(pubDate) * 1000));
            }
            this.dateView.setText(dateString);

        }

        /**
         * Requires the adapter's context to be a LifeDrawerActivity; the item title serves as both
         * the fragment tag and the back stack name, and the four animations cover enter and exit
         * plus their reverse when popped.
         */
        @Override
        public void onClick(View v) {
            ((LifeDrawerActivity) context).getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit,
                            R.animator.fragment_slide_right_enter, R.animator.fragment_slide_right_exit)
                    .replace(R.id.frame_container, StockDetailsFragment.newInstance(item, item.getTitle()), item.getTitle())
                    .addToBackStack(item.getTitle())
                    .commit();
        }
    }


}
