/*
 * Wraps the list of promotion items; getActionsItems returns the list given to the constructor as
 * is.
 */
package by.com.bratetra.assistant4life.legacy.models.actions;

import java.util.List;

/**
 * Model for promotional company items
 */
public class Actions {

    private static final String TAG = Actions.class.getSimpleName();

    public Actions(List<ActionsItem> items) {
        this.items = items;
    }

    private String date;

    private List<ActionsItem> items;

    public List<ActionsItem> getActionsItems() {
        return items;
    }

    /**
     * Leaves items null, so getActionsItems returns null for an instance built this way.
     */
    public Actions() {
    }
}
