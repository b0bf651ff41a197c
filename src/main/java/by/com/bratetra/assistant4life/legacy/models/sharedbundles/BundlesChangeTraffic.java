/*
 * Groups a list of shared traffic entries with two boolean flags, needSave and autoTransfer, each
 * replaceable through its setter.
 */
package by.com.bratetra.assistant4life.legacy.models.sharedbundles;

import java.util.List;

public class BundlesChangeTraffic {
    private static final String TAG = "BundlesChangeTraffic";

    private List<BundlesSharedTraffics> sharedTraffics;
    private boolean autoTransfer;
    private boolean needSave;

    /**
     * The constructor takes needSave before autoTransfer, the reverse of the field order, so
     * positional calls must follow this signature. The list is stored by reference, so the getter
     * returns the caller's own list.
     */
    public BundlesChangeTraffic(List<BundlesSharedTraffics> sharedTraffics, boolean needSave, boolean autoTransfer) {
        this.sharedTraffics = sharedTraffics;
        this.needSave = needSave;
        this.autoTransfer = autoTransfer;
    }

    public boolean getAutoTransfer() {
        return autoTransfer;
    }

    public List<BundlesSharedTraffics> getBundlesSharedTraffics() {
        return sharedTraffics;
    }

    public boolean getNeedSave() {
        return needSave;
    }

    public void setAutoTransfer(boolean autoTransfer) {
        this.autoTransfer = autoTransfer;
    }

    public void setBundlesSharedTraffics(List<BundlesSharedTraffics> sharedTraffics) {
        this.sharedTraffics = sharedTraffics;
    }

    public void setNeedSave(boolean needSave) {
        this.needSave = needSave;
    }
}
