/*
 * Pairs an image URL string with a target user id; the constructor is the only way to set them.
 */
package by.com.bratetra.assistant4life.legacy.models.sharedbundles;

public class BundlesUpdatePhoto {
    private static final String TAG = "BundlesUpdatePhoto";

    private String url_img;

    private int userIdTo;

    public BundlesUpdatePhoto(String url_img, int userIdTo) {
        this.url_img = url_img;
        this.userIdTo = userIdTo;
    }
}
