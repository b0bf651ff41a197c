/*
 * Region record holding an id, a parent id, a code and a name, all set by the constructor, with no
 * setters.
 */
package by.com.bratetra.assistant4life.legacy.models.mlls;

import by.com.bratetra.assistant4life.legacy.AppLog;

public class Regions {
    private static final String TAG = Regions.class.getSimpleName();

    private int regionId;
    private int parentId;
    private String regionCode;
    private String regionName;


    public Regions(int regionId, int parentId, String regionCode, String regionName) {
        this.regionId = regionId;
        this.parentId = parentId;
        this.regionCode = regionCode;
        this.regionName = regionName;
    }


    /**
     * Writes the parent id to the app log on each call, so reading it in a loop over many regions
     * produces one log line per region.
     */
    public int getParentId() {
        AppLog.log(TAG, "getParentId: " + parentId);
        return parentId;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

}
