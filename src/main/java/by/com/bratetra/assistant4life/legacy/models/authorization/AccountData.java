package by.com.bratetra.assistant4life.legacy.models.authorization;

import java.io.Serializable;

/**
 * One account of the AccountManager as the lists show it: its name (the msisdn), its tag and its
 * position in the drawer. Serializable, so it can travel in a fragment's arguments.
 */
public class AccountData implements Serializable {

    private String name;
    private String tag;
    private int position;

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public int getPosition() {
        return position;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
