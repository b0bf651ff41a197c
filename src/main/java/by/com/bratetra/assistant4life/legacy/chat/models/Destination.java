/*
 * Plain data holder for a chat destination: its id, type, display name, owning user and an online
 * flag. It has a no-argument constructor with setters, and a four-field constructor that leaves
 * the online flag false.
 */
package by.com.bratetra.assistant4life.legacy.chat.models;

public class Destination {
    private String destination_id;
    private String destination_type;
    private String name;
    private String user_id;
    private boolean has_online;

    public Destination() {}

    public String getDestination_id() {
        return destination_id;
    }

    public String getDestination_type() {
        return destination_type;
    }

    /**
     * Never returns null: a missing name comes back as an empty string, so callers can show or
     * compare it directly.
     */
    public String getName() {
        if(null == name) {
            return "";
        }

        return name;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isHas_online() {
        return has_online;
    }

    public void setDestination_id(String destination_id) {
        this.destination_id = destination_id;
    }

    public void setDestination_type(String destination_type) {
        this.destination_type = destination_type;
    }

    public void setHas_online(boolean has_online) {
        this.has_online = has_online;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Argument order is user, type, id, name, which differs from the field order; swapping two
     * String arguments still compiles but stores them in the wrong fields.
     */
    public Destination(String user_id, String destination_type, String destination_id,
                       String name) {
        this.user_id = user_id;
        this.destination_type = destination_type;
        this.destination_id = destination_id;
        this.name = name;
    }
}
