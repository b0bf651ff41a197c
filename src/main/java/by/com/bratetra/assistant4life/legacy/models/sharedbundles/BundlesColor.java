/*
 * Keeps a color both as hex text and as an Android int, converting between the two in the
 * constructors and setters.
 */
package by.com.bratetra.assistant4life.legacy.models.sharedbundles;

public class BundlesColor {
    private static final String TAG = "BundlesColor";

    private String color;
    private int intColor;

    public BundlesColor(String color) {
        this.color = color;
        this.intColor = android.graphics.Color.parseColor(this.color);
    }

    public BundlesColor(int intColor) {
        this.intColor = intColor;
        // Masking with 0xFFFFFF drops the alpha byte: 0xFF336699 becomes #336699.
        this.color = String.format("#%06X", (0xFFFFFF & this.intColor));
    }

    public BundlesColor() {}

    public String getColor() {
        return color;
    }

    /**
     * Re-parses the text rather than returning intColor, so alpha set through an int is lost:
     * 0x80336699 reads back as 0xFF336699. With no color set, as after the empty constructor, it
     * returns 0.
     */
    public int getIntColor() {
        if (this.color == null || this.color.isEmpty())
            return 0;
        return android.graphics.Color.parseColor(this.color);
    }

    public void setColor(String color) {
        this.color = color;
        this.intColor = android.graphics.Color.parseColor(this.color);
    }

    public void setColor(int intColor) {
        this.intColor = intColor;
        this.color = String.format("#%06X", (0xFFFFFF & this.intColor));
    }
}
