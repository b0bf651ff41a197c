/*
 * Turns a list of news items into list rows showing an image, a title, a plain-text summary and a
 * date, reusing row views through a holder kept in the view's tag. While binding, the item's
 * description gets absolute media links and its timestamp is formatted, and both are handed to a
 * click listener, created on each bind, that opens the details screen. Images load asynchronously
 * through Universal Image Loader, with a listener that also receives the row's progress bar.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.customViews.ScaleImageView;
import by.com.bratetra.assistant4life.legacy.api.ImageLoadListener;
import by.com.bratetra.assistant4life.legacy.models.news.NewsItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewsAdapter extends BaseAdapter{

    static final String TAG = "M";

    private List<NewsItem> newsItemses;
    /**
     * Package-private because NewsClickListener reads it to reach the hosting activity's fragment
     * manager.
     */
    Context context;

    public NewsAdapter(Context context, List<NewsItem> newsItemses){
        this.newsItemses = newsItemses;
        this.context = context;
    }

    @Override
    public int getCount() {
        return newsItemses.size();
    }

    @Override
    public Object getItem(int position) {
        return newsItemses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        NewsViewHolder holder;
        if (view == null) {
            LayoutInflater inflater =  (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // Inflated against the parent without attaching, so the row keeps the layout
            // parameters declared in its XML while the list adds the row itself.
            view =  inflater.inflate(R.layout.list_fragment_news, parent, false);
            holder = new NewsViewHolder();
            holder.icon = (ScaleImageView) view.findViewById(R.id.imgNewsIcon);
            holder.titleView = (LifeTextView) view.findViewById(R.id.txtNewsTitle);
            holder.detailsView = (LifeTextView) view.findViewById(R.id.txtNewsDetails);
            holder.dateView = (LifeTextView) view.findViewById(R.id.txtNewsDate);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            view.setTag(holder);
        } else {
            holder = (NewsViewHolder) view.getTag();
        }
        NewsItem newsItems = newsItemses.get(position);
        String imgs = newsItems.getImgs();
        String title = newsItems.getTitle();
        String shortdesc = newsItems.getShortdesc();
        String description = newsItems.getDescription();
        // Relative media paths are made absolute. Every kind of path found is
        // rewritten.
        if (description.contains("/media/files/load/image")){
            description = description.replace("/media/files/load/image", "http://operator.example/media/files/load/image") ;
        }
        if(description.contains("/media/files/load/voice")){
            description = description.replace("/media/files/load/voice", "http://operator.example/media/files/load/voice");
        }
        if(description.contains("/media/files/load/gadgets")){
            description = description.replace("/media/files/load/gadgets", "http://operator.example/media/files/load/gadgets");
        }
        if(description.contains("/media/files/load/service")){
            description = description.replace("/media/files/load/service", "http://operator.example/media/files/load/service");
        }
        String pubDate = newsItems.getPubDate();
        if (!TextUtils.isEmpty(pubDate)) {
            // The stored value counts seconds since the epoch: it is scaled by 1000 to
            // milliseconds and shown as day.month.year in the device's default time zone; a
            // non-numeric value makes Long.valueOf throw NumberFormatException.
            pubDate = new SimpleDateFormat("dd.MM.yyyy").format(new Date(Long.valueOf(pubDate)*1000));
        }
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgs, holder.icon, new ImageLoadListener(holder.progressBar, holder.icon));
        // Hidden only when empty; otherwise the load listener shows it once the image has loaded.
        if(TextUtils.isEmpty(imgs)){
            holder.icon.setVisibility(View.GONE);
        }
        holder.titleView.setText(title);
        if (shortdesc!=null) {
            // Image tags with a quoted src are removed before the HTML is flattened to text, so
            // the summary holds only text; for example '<p>Hi<img src="a.png"/></p>' becomes
            // '<p>Hi</p>' before flattening.
            shortdesc = shortdesc.replaceAll("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>", "");
            holder.detailsView.setText((Html.fromHtml(shortdesc).toString()));
        } else {
            // Cleared explicitly because a recycled row would otherwise keep the previous item's
            // summary.
            holder.detailsView.setText("");
        }
        holder.dateView.setText(pubDate);
        // The listener captures the rewritten description and the formatted date, so the details
        // screen gets the same processed values as the row.
        view.setOnClickListener(new NewsClickListener(this, title, imgs, description, pubDate));
        return view;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is ignored rather than passed on, because the base adapter's observable
        // rejects null with an IllegalArgumentException.
        if (observer!=null){
            super.unregisterDataSetObserver(observer);
        }
    }

    private static class NewsViewHolder {
        private ImageView icon;
        private LifeTextView titleView;
        private LifeTextView detailsView;
        private LifeTextView dateView;
        private ProgressBar progressBar;
    }
}
