package by.com.bratetra.assistant4life.legacy.models.sharedbundles;

/**
 * A service that can be added to the shared bundles. The price is not sent by the server; it is
 * filled from the services table by code.
 */
public class BundlesService {

    private String code;
    private String name;
    private String price;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
