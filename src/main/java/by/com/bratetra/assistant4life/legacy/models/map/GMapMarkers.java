/*
 * Root of a parsed KML file: the kml element with one required Document, from which callers reach
 * folders and placemarks.
 */
package by.com.bratetra.assistant4life.legacy.models.map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "kml", strict = false)
public class GMapMarkers {
    private static final String TAG = GMapMarkers.class.getSimpleName();

    @Element(name = "Document")
    private Document document;

    public Document getDocument() {
        return document;
    }

}
