package by.com.bratetra.assistant4life.legacy.chat.models;

import java.util.List;

/**
 * Body of getDestinations: the support destinations the user may write to.
 */
public class DestinationsResponse {
    private List<Destination> destinations;

    public List<Destination> getDestinations() {
        return destinations;
    }
}
