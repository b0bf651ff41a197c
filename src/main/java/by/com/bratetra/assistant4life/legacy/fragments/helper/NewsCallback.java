/*
 * Handles the news request sent by NewsFragment. A successful response puts a new NewsAdapter into
 * the fragment's list. An error response shows the server's error description, and a failed call
 * reloads the drawer for I/O errors or shows a generic dialog otherwise. Every path turns progress
 * off.
 */
package by.com.bratetra.assistant4life.legacy.fragments.helper;

import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.adapters.NewsAdapter;
import by.com.bratetra.assistant4life.legacy.models.news.News;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewsCallback implements Callback<News> {

    final NewsFragment fragment;

    NewsCallback(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<News> call, Throwable t) {
        AppLog.log(NewsFragment.TAG, "newsCallback onFailure: "
                + t.getMessage());
        // IOException covers network failures such as no connection or a timeout. Any other
        // throwable gets the generic error dialog.
        if (t instanceof IOException) {
            fragment.reloadDrawer();
        } else {
            fragment.showErrorDialog(fragment.activity);
        }
        fragment.setProgress(false);
    }

    @Override
    public void onResponse(Call<News> call, Response<News> response) {
        if (response.isSuccessful()) {
            AppLog.log(NewsFragment.TAG, "newsCallback getStatus");
            // Starts as an empty list, so a null body or an empty item list both produce an empty
            // adapter rather than a null access.
            News list = new News(new ArrayList<>());
            if (response.body() != null) {
                if (!response.body().getNewsItems().isEmpty()) {
                    list = response.body();
                }
            }
            AppLog.log(NewsFragment.TAG, "size: "
                    + list.getNewsItems().size());
            NewsAdapter newsAdapter = new NewsAdapter(fragment.activity, list.getNewsItems());
            fragment.newsList.setAdapter(newsAdapter);
            fragment.setProgress(false);
        } else {
            // A non-successful HTTP response is parsed by ApiErrorParser, and its description is
            // shown to the user.
            APIResponse error = ApiErrorParser.parseError(response);
            fragment.showErrorDialogWithMessage(fragment.activity, error.getErrorDescription());
            fragment.setProgress(false);
        }
    }
}
