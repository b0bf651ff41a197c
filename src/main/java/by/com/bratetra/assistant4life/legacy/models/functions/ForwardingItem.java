/*
 * Describes one call-forwarding option for display. A code picks a localized name, and a raw value
 * becomes a localized on/off title together with a status flag. Both steps read strings through
 * the application instance, so it must exist before an item is built.
 */
package by.com.bratetra.assistant4life.legacy.models.functions;

import android.content.Context;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;

public class ForwardingItem {
    private static final String TAG = ForwardingItem.class.getSimpleName();
    public static final String ALL = "all", NO_REACHABLE = "noReachable", BUSY = "busy", NO_REPLY = "noReply";

    private String code;
    private String name;
    private String title;
    private boolean status; ;

    /**
     * Sets the title in converting mode first, so the status flag follows the value, and then
     * resolves the name from the code.
     */
    public ForwardingItem(String code, String string) {
        setTitle(string, true);
        setCode(code);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(String code) {
        this.code = code;
        Context context = Assistant4LifeApplication.getInstance().getApplicationContext();
        // A null code throws NullPointerException here. A code that is not one of the four
        // constants leaves the name unchanged, which is null for a new item.
        switch (code) {
            case ALL:
                setName(context.getString(R.string.function_forwarding_all));
                break;
            case NO_REACHABLE:
                setName(context.getString(R.string.function_forwarding_no_reachable));
                break;
            case BUSY:
                setName(context.getString(R.string.function_forwarding_busy));
                break;
            case NO_REPLY:
                setName(context.getString(R.string.function_forwarding_no_reply));
                break;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTitle(String string) {
        setTitle(string, false);
    }

    /**
     * With bool true, null or the literal text "null" means forwarding is off, and any other value
     * is formatted into the on-title and sets status true. With bool false, the text is stored as
     * is and status is left unchanged.
     */
    public void setTitle(String string, boolean bool) {
        AppLog.log(TAG, "title: " + string + "   bool: " + bool);
        if (bool) {
            Context context = Assistant4LifeApplication.getInstance().getApplicationContext();
            if (string != null && !string.equals("null")) {
                this.title = String.format(context.getString(R.string.function_forwarding_on), string);
                setStatus(true);
            } else {
                this.title = context.getString(R.string.function_forwarding_off);
                setStatus(false);
            }
        } else {
            this.title = string;
        }
    }
}
