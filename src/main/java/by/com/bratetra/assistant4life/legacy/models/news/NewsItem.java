/*
 * Holds one news entry's title, short and full description, image string and publication date, all
 * plain strings set by the constructor and only read afterwards.
 */
package by.com.bratetra.assistant4life.legacy.models.news;

import com.google.gson.annotations.SerializedName;

public class NewsItem {
    private static final String TAG = NewsItem.class.getSimpleName();

    private String title;
    private String shortdesc;
    /**
     * Gson reads the JSON key images into this field, while the other fields are matched by their
     * own names under Gson's default naming.
     */
    @SerializedName("images")
    private String imgs;
    private String description;
    private String pubDate;

    public NewsItem(String title, String shortdesc, String imgs, String description, String pubDate) {
        this.title = title;
        this.shortdesc = shortdesc;
        this.imgs = imgs;
        this.description = description;
        this.pubDate = pubDate;
    }

    public String getDescription() {
        return description;
    }

    public String getImgs() {
        return imgs;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getShortdesc() {
        return shortdesc;
    }

    public String getTitle() {
        return title;
    }

    public NewsItem() {
    }
}
