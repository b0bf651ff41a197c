package by.com.bratetra.assistant4life.legacy.models.assist;

/**
 * Data structure inside HTTP request for ASSIST API
 * with msisdn, email, orderAmount and name fields
 */

public class PaymentRequest {
    private String msisdn;
    private String email;
    private float orderAmount;

    /**
     * The name fields have no constructor parameter or setter, so every request carries "NA" in
     * them.
     */
    private String firstName = "NA";
    private String lastName = "NA";
    private String middleName = "NA";

    public PaymentRequest(String msisdn, String email, float orderAmount) {
        this.msisdn = msisdn;
        this.email = email;
        this.orderAmount = orderAmount;
    }

}
