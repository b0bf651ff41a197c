/*
 * Maps one KML Folder element, whose name and Placemark entries are both optional; Placemark
 * elements sit directly under Folder with no wrapping list element.
 */
package by.com.bratetra.assistant4life.legacy.models.map;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Folder", strict = false)
public class Folder {
    private static final String TAG = Folder.class.getSimpleName();

    @Element(name = "name", required = false)
    private String name;

    /**
     * Stays null when the folder holds no Placemark, which is why Document.getFolder checks for
     * null before size.
     */
    @ElementList(inline = true, required = false, entry = "Placemark")
    private List<GMapsMarkersItem> markersItems;

    public List<GMapsMarkersItem> getMarkersItems() {
        return markersItems;
    }

    public String getName() {
        return name;
    }
}
