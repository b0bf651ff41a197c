/*
 * Maps the Document element of a KML file read with Simple XML, holding its name, an optional
 * description and the Folder elements listed directly beneath it. Unknown child elements are
 * skipped because strict is false, while name is required. getFolder picks the folder whose
 * placemarks callers read.
 */
package by.com.bratetra.assistant4life.legacy.models.map;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Document", strict = false)
public class Document {
    private static final String TAG = Document.class.getSimpleName();

    @Element(name = "name")
    private String name;

    @Element(name = "description", required = false)
    private String description;

    @ElementList(inline = true, name = "Folder")
    private List<Folder> folderList;

    public Document(final String name, final List<Folder> folderList) {
        this.name = name;
        this.folderList = folderList;
    }

    public Document() {
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the first folder whose placemark list is non-null and non-empty, so folders [empty,
     * three placemarks] give the second one; returns null when no folder has any.
     */
    public Folder getFolder() {

        for (Folder folder : folderList) {
            if (folder.getMarkersItems() != null && folder.getMarkersItems().size() != 0) {
                return folder;
            }
        }

        return null;
    }

    public List<Folder> getFolderList() {
        return folderList;
    }

    public String getName() {
        return name;
    }

}
