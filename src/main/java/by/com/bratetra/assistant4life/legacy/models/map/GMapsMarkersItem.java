/*
 * Maps one KML Placemark element to a name, an optional description, a style reference, optional
 * extended data and its Point. Simple XML fills the private fields through the no-argument
 * constructor, so a file that lacks name, styleUrl or Point fails to parse. The five-argument
 * constructor builds an item directly from whatever values are passed.
 */
package by.com.bratetra.assistant4life.legacy.models.map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Placemark", strict = false)
public class GMapsMarkersItem {
    private static final String TAG = GMapsMarkersItem.class.getSimpleName();

    @Element(name = "name")
    private String name;

    @Element(name = "description", required = false)
    private String description;

    @Element(name = "styleUrl")
    private String styleUrl;

    @Element(name = "ExtendedData", required = false)
    private String extendedData;

    /**
     * The position is held as the Point's coordinates text; getPoint().getLatLng() turns it into
     * map coordinates.
     */
    @Element(name = "Point")
    private Point point;


    public GMapsMarkersItem(String name, String description, String styleUrl, String extendedData, Point point) {
        this.name = name;
        this.description = description;
        this.styleUrl = styleUrl;
        this.extendedData = extendedData;
        this.point = point;
    }

    public GMapsMarkersItem() {
    }

    public String getDescription() {
        return description;
    }

    public String getExtendedData() {
        return extendedData;
    }

    public String getName() {
        return name;
    }

    public Point getPoint() {
        return point;
    }

    public String getStyleUrl() {
        return styleUrl;
    }

}
