package by.com.bratetra.assistant4life.legacy.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A link tapped in a service's extra information opens in the browser, not inside the row.
 */
class DetailsWebViewClient extends WebViewClient {
    final ServiceDetailsAdapter.ChildViewHolder holder;

    DetailsWebViewClient(ServiceDetailsAdapter.ChildViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }
}
