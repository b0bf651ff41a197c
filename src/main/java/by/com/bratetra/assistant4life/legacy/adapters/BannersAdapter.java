/*
 * RecyclerView adapter that shows banners as images loaded with Picasso and reports taps through
 * OnBannerClickListener. onCreateViewHolder inflates item_banner and finds its ScaleImageView.
 * onBindViewHolder loads the banner's image URL into that view and attaches a new
 * BannerItemClickListener holding the banner.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.customViews.ScaleImageView;
import by.com.bratetra.assistant4life.legacy.models.Banners;

import java.util.ArrayList;

public class BannersAdapter extends RecyclerView.Adapter<BannersAdapter.BannerViewHolder> {

    private ArrayList<Banners> banners;
    private Context context;
    OnBannerClickListener listener;

    public BannersAdapter(Context context, ArrayList<Banners> banners, OnBannerClickListener listener) {
        this.banners = banners;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no items instead of failing.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public void onBindViewHolder(final BannerViewHolder holder, final int position) {
        final Banners banner = banners.get(position);
        // A new listener is set on every bind, so a recycled row reports the banner it now shows,
        // not the one it held before.
        holder.itemView.setOnClickListener(new BannerItemClickListener(this, banner));
        com.squareup.picasso.Picasso.with(context).load(banner.getImg()).into(holder.bannerImage);
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
        return new BannerViewHolder(view);
    }

    protected static class BannerViewHolder extends RecyclerView.ViewHolder {
        private ScaleImageView bannerImage;

        public BannerViewHolder(final View view) {
            super(view);
            bannerImage = (ScaleImageView) view.findViewById(R.id.imgBanner);
        }
    }

    public interface OnBannerClickListener {
        void onBannerClick(Banners banner);
    }


}
