/*
 * Wraps a list of color strings and turns them into BundlesColor objects on demand.
 */
package by.com.bratetra.assistant4life.legacy.models.sharedbundles;

import java.util.ArrayList;
import java.util.List;

public class BundlesColorList {
    private static final String TAG = "BundlesColorList";

    private List<String> colors;

    public BundlesColorList(List<String> colors) {
        this.colors = colors;
    }

    /**
     * Builds a fresh list on every call, in source order; a string that Color.parseColor rejects
     * throws IllegalArgumentException, and an empty source gives an empty list.
     */
    public List<BundlesColor> getColors() {
        List<BundlesColor> bundlesColors = new ArrayList<>();
        for (String color : colors) {
            bundlesColors.add(new BundlesColor(color));
        }

        return bundlesColors;
    }
}
