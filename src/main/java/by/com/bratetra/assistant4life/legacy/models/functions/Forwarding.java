/*
 * Immutable holder for four call-forwarding values, one each for all calls, busy, no reply and
 * unreachable, set once in the constructor and only read back.
 */
package by.com.bratetra.assistant4life.legacy.models.functions;

public class Forwarding {
    private static final String TAG = Forwarding.class.getSimpleName();
    private String all;
    private String busy;
    private String noReply;
    private String noReachable;

    public Forwarding(String all, String busy, String noReply, String noReachable) {
        this.all = all;
        this.busy = busy;
        this.noReply = noReply;
        this.noReachable = noReachable;
    }

    public String getAll() {
        return all;
    }

    public String getBusy() {
        return busy;
    }

    public String getNoReachable() {
        return noReachable;
    }

    public String getNoReply() {
        return noReply;
    }
}
