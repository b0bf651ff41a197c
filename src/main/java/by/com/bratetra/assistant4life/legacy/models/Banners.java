/*
 * Banner record with id, type, link URL, screen position and image URL, plus string constants
 * naming banner types and positions. Other screens use these constants to look up banners, as
 * ServicesFragment2 does with SERVICES to fetch its header banner. It is Serializable so an
 * instance can travel in an Intent or Bundle. compareTo orders banners by ascending bannerId.
 */
package by.com.bratetra.assistant4life.legacy.models;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class Banners implements Comparable<Banners>, Serializable {

    private static final String TAG = "Banners";

    /**
     * Banner type keys; the next group names screen positions. Each is compared as an exact,
     * case-sensitive string.
     */
    public static final String LIFECELL_BANNER = "LIFECELL_MIX";
    public static final String RELAX_BANNER = "ENTERTAIMENT";
    public static final String CLOUD_BANNER = "CLOUD_SERVICES";

    public static final String PROPOSALS = "PROPOSALS";
    public static final String TARIFFS = "TARIFFS";
    /**
     * Passed to getBannerByPosition by the services screen to pick its header banner.
     */
    public static final String SERVICES = "SERVICES";
    public static final String SERVICES_SMS = "SERVICES_SMS";
    public static final String SERVICES_VOICE = "SERVICES_VOICE";
    public static final String SERVICES_MIX = "SERVICES_MIX";
    public static final String SERVICES_ADDITIONAL = "SERVICES_ADDITIONAL";
    public static final String INTERNET = "INTERNET";
    public static final String MYLIFE = "MYLIFE";
    public static final String RELAX = "RELAX";
    public static final String MENU = "MENU";
    public static final String FUNCTIONS = "FUNCTIONS";
    public static final String PROFILE = "PROFILE";
    public static final String FEEDBACK = "FEEDBACK";
    public static final String NEWS = "NEWS";
    public static final String DESC = "DESC";
    public static final String VIDEO_SERVICES = "TV_VIDEO_SERVICES";
    public static final String GAMES_SERVICE = "GAMES";
    public static final String NAVIGATION_SERVICES = "NAVIGATION_SERVICES";
    public static final String YANDEX_MUSIC = "YANDEX.MUSIC_UNLIM";
    public static final String PROMOBLOCK = "PROMO_BLOCK";
    public static final String SETTINGS = "SETTINGS";
    public static final String MAP = "MAP";
    public static final String ENGAGE_BALANCE = "ENGAGE_BALANCE";
    public static final String BALANCE_AND_TRAFFIC = "BALANCE_AND_TRAFFIC";
    public static final String STOCKS = "STOCKS";
    public static final String BIP = "BIP";
    public static final String WEB_PROTECTION = "WEB_PROTECTION";
    public static final String MUSIC = "MUSIC";
    public static final String MEDIA = "MEDIA";
    public static final String URL = "URL";
    public static final String ROAMING = "ROAMING";

    /**
     * Id used only by compareTo for ordering.
     */
    private int bannerId;

    private String type;

    private String url;

    /**
     * Position key, one of the position constants above.
     */
    private String position;

    /**
     * Image URL handed to the image loader for display.
     */
    private String img;

    /**
     * Leaves every field at its default: zero id and null strings.
     */
    public Banners() {
    }

    public int getBannerId() {
        return bannerId;
    }

    public String getImg() {
        return img;
    }

    public String getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * img is not set here, so getImg returns null until setImg is called.
     */
    public Banners(int bannerId, String type, String url, String position) {
        this.bannerId = bannerId;
        this.type = type;
        this.url = url;
        this.position = position;
    }

    @Override
    public int compareTo(@NonNull Banners o) {
        // Ascending by id: ids 3 and 7 give 3 - 7 = -4, so id 3 sorts first; equal ids give 0.
        return this.bannerId - o.bannerId;
    }
}
