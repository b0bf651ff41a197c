/*
 * Wraps a BundlesColor for a color spinner and turns its color string into an Android color int on
 * demand.
 */
package by.com.bratetra.assistant4life.legacy.models.sharedbundles;

import android.graphics.Color;

// Item of the color spinner adapter
public class ColorSpinnerAdapterItem {
    private static final String TAG = "ColorSpinnerAdapterItem";

    private BundlesColor color;

    private String name;

    public ColorSpinnerAdapterItem(BundlesColor color) {
        this.color = color;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse; #FF0000
     * yields opaque red, 0xFFFF0000.
     */
    public int getColor() {
        return Color.parseColor(getStringColor());
    }

    public String getName() {
        return name;
    }

    public String getStringColor() {
        return color.getColor();
    }

    public ColorSpinnerAdapterItem(BundlesColor color, String name) {
        this.color = color;
        this.name = name;
    }

    /**
     * Returns five spaces regardless of name.
     */
    public String getDisplayName() {
        String displayName = "     ";
        return displayName;
    }
}
