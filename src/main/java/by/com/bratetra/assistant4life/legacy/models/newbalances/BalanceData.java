/*
 * Holds one balance entry as Gson fills it from JSON. The name, ruTitle and value keys map to
 * string fields through @SerializedName, and @Expose keeps them when Gson is built to exclude
 * unexposed fields.
 */
package by.com.bratetra.assistant4life.legacy.models.newbalances;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BalanceData {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("ruTitle")
    @Expose
    private String ruTitle;
    @SerializedName("value")
    @Expose
    private String value;

    public String getName() {
        return name;
    }

    public String getRuTitle() {
        return ruTitle;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRuTitle(String ruTitle) {
        this.ruTitle = ruTitle;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
