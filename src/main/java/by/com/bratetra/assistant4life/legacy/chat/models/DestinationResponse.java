/*
 * Wraps a reply to a current-destination lookup: a success flag and one Destination, of which
 * DestinationLookupCallback passes only the destination to its listener.
 */
package by.com.bratetra.assistant4life.legacy.chat.models;

public class DestinationResponse {
    private boolean success;
    private Destination destination;

    public Destination getDestination() {
        return destination;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
