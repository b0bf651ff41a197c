/*
 * Read-only record of one promotion: title, alerts, image reference, description, publication date
 * and end date, all kept as plain strings. Values can only come from the six-argument constructor,
 * since there are no setters. The no-argument constructor leaves every field null.
 */
package by.com.bratetra.assistant4life.legacy.models.actions;

public class ActionsItem {

    public ActionsItem() {

    }

    private static final String TAG = ActionsItem.class.getSimpleName();

    private String title;

    private String alerts;

    private String imgs;

    private String description;

    private String pubDate;

    /**
     * Kept as raw text; nothing here parses or checks the date.
     */
    private String endDate;

    public String getAlerts() {
        return alerts;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getImgs() {
        return imgs;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Arguments map to fields in declaration order: title, alerts, imgs, description, pubDate,
     * endDate.
     */
    public ActionsItem(String title, String alerts, String imgs, String description, String pubDate, String endDate) {
        this.title = title;
        this.alerts = alerts;
        this.imgs = imgs;
        this.description = description;
        this.pubDate = pubDate;
        this.endDate = endDate;
    }
}
