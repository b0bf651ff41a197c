/*
 * ListView adapter for offers: each row shows a banner image, the offer name, its short
 * description and its publication-to-archive date range, and tapping a row opens
 * OfferDetailsFragment for that offer. getView inflates rows through the hosting Activity's
 * inflater, so the context must be an Activity, and opening the details needs it to be a
 * LifeDrawerActivity. OfferViewHolder is kept in the row's tag, serves as the row's click listener
 * and remembers the last bound offer.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AppPreferences;
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;
import by.com.bratetra.assistant4life.legacy.api.ImageLoadListener;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.customViews.ScaleImageView;
import by.com.bratetra.assistant4life.legacy.fragments.OfferDetailsFragment;
import by.com.bratetra.assistant4life.legacy.models.mlls.Offers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

@SuppressWarnings("unused")
public class OffersAdapter extends BaseAdapter {
    private Context context;
    private List<Offers> offers;

    public OffersAdapter(Context context, List<Offers> offers) {
        this.context = context;
        this.offers = offers;
    }

    @Override
    public int getCount() {
        return offers.size();
    }

    @Override
    public Object getItem(int position) {
        return offers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if(view == null) {
            // The cast means a context that is not an Activity throws ClassCastException here.
            view = ((Activity) context).getLayoutInflater()
                    .inflate(R.layout.list_fragment_offers_and_stock, parent, false);
            // The holder is created once per inflated row, and later calls for a recycled row
            // reuse it through the tag.
            view.setTag(new OfferViewHolder(view));
        }
        ((OfferViewHolder) view.getTag()).bind(offers.get(position));
        return view;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is dropped here and never reaches the base implementation.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    private final class OfferViewHolder implements View.OnClickListener {
        private ScaleImageView bannerImage;
        private LifeTextView nameView;
        private LifeTextView detailsView;
        private LifeTextView dateView;
        private ProgressBar progressBar;
        /**
         * Replaced on every bind, and onClick reads it, so a click opens the offer the row shows
         * now rather than the first one it was built for.
         */
        private Offers offer;

        OfferViewHolder(final View view) {
            // The holder itself is the row's click listener. It is set only once because the row
            // view stays paired with this holder while it is reused.
            view.setOnClickListener(this);
            bannerImage = (ScaleImageView) view.findViewById(R.id.imgOfferAndStock);
            nameView = (LifeTextView) view.findViewById(R.id.txtOfferAndStockName);
            detailsView = (LifeTextView) view.findViewById(R.id.txtOfferAndStockDetails);
            dateView = (LifeTextView) view.findViewById(R.id.txtOfferAndStockDetailsDate);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }

        void bind(Offers offer) {
            this.offer = offer;
            // An attachment id of "0" selects the default deal image. Otherwise the URL is
            // attachmentsUrl + id + "/1200x487/" + file name, so id 42 with file a.jpg gives
            // attachmentsUrl followed by 42/1200x487/a.jpg.
            String url = offer.getBannerAttachmentId().equals("0") ?
                    AppPreferences.defaultDealImageUrl :
                    AppPreferences.attachmentsUrl + offer.getBannerAttachmentId() +
                            "/1200x487/" + offer.getBannerFileName();
            // The load listener gets the row's progress bar along with the image view.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, bannerImage, new ImageLoadListener(progressBar, bannerImage));
            nameView.setText(offer.getProposalName());
            detailsView.setText(offer.getShortDesc());
            // Both timestamps are epoch milliseconds, formatted with the same day.month.year
            // pattern and joined into one Russian sentence giving the start and end of the
            // promotion.
            String dates = "Акция проводится с " +
                    formatDate(offer.getDatePublication(), "dd.MM.yyyy") + " по " +
                    formatDate(offer.getDateArchivation(), "dd.MM.yyyy");
            dateView.setText(dates);
        }

        @Override
        public void onClick(View view) {
            // The proposal name is used as the fragment tag and as the back-stack entry name.
            String title = offer.getProposalName();
            Fragment fragment = OfferDetailsFragment.newInstance(offer, title);
            FragmentManager fragmentManager = ((LifeDrawerActivity) context).getSupportFragmentManager();
            // The transaction replaces the main container and is added to the back stack, so Back
            // returns to the offers list. The four animations cover entering, exiting and both
            // directions of a pop.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(
                            R.animator.fragment_slide_left_enter,
                            R.animator.fragment_slide_left_exit,
                            R.animator.fragment_slide_right_enter,
                            R.animator.fragment_slide_right_exit)
                    .replace(R.id.frame_container, fragment, title)
                    .addToBackStack(offer.getProposalName())
                    .commit();
        }
    }

    /**
     * Builds a new SimpleDateFormat on each call and formats the millisecond instant through a
     * Calendar in the default time zone.
     */
    private static String formatDate(long time, String pattern) {
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        return sf.format(cal.getTime());
    }
}
