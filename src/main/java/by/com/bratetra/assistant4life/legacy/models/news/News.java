/*
 * Wraps a list of NewsItem entries: the no-arg constructor leaves the list null, while the other
 * stores the given list reference.
 */
package by.com.bratetra.assistant4life.legacy.models.news;

import java.util.List;

public class News {
    private static final String TAG = News.class.getSimpleName();

    private String date;
    private List<NewsItem> items;

    public News(List<NewsItem> items) {
        this.items = items;
    }

    public List<NewsItem> getNewsItems() {
        return items;
    }

    public News() {
    }
}
