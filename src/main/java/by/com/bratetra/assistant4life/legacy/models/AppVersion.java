package by.com.bratetra.assistant4life.legacy.models;

/**
 * Body of api/v1/version. A type of "PROMO" carries a promo code in desc.
 */
public class AppVersion {

    private String type;
    private String desc;

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
