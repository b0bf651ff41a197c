package by.com.bratetra.assistant4life.legacy.models.assist;

/**
 * Data structure inside HTTP request for ASSIST API with msisdn field
 */

public class MsisdnRequest {
    /**
     * The only field; it is stored as given, without formatting or checks.
     */
    private String msisdn;

    public MsisdnRequest(String msisdn) {
        this.msisdn = msisdn;
    }
}
