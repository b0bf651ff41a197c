/*
 * Carries one field value, with a channel string fixed at MOB for every instance.
 */
package by.com.bratetra.assistant4life.legacy.models.profile;

public class Email {

    private String channel = "MOB";
    private String field;

    public Email(String field) {
        this.field = field;
    }

    public String getField() {
        return field;
    }

}
