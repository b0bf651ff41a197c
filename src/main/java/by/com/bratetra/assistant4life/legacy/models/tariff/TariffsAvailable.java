/*
 * Holds one tariff entry. The code and fee are given at construction, and the id, name,
 * description, status and parameters are set afterwards. Tariffs are ordered by numeric id so
 * lists of them can be sorted. Fields other than code and fee keep their defaults (0 or null)
 * until their setters run.
 */
package by.com.bratetra.assistant4life.legacy.models.tariff;

import by.com.bratetra.assistant4life.legacy.AppLog;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class TariffsAvailable implements Comparable<TariffsAvailable>
{
    /**
     * Tag passed to AppLog so that lines written by printTariffs can be found in the log.
     */
    private static final String TAG = "TariffsAvailable";

    private int id;
    private String code;
    private String fee;
    private String name;
    private String desc;
    private String status;
    /**
     * The JSON form and the map form of the parameters are set by separate setters, and nothing
     * here keeps them in step.
     */
    private JSONObject paramsObject;
    private LinkedHashMap<String, String> params;

    public TariffsAvailable(String code, String fee)
    {
        this.code = code;
        this.fee = fee;
    }

    public String getCode()
    {
        return code;
    }

    public String getDesc()
    {
        return desc;
    }

    public String getFee()
    {
        return fee;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public LinkedHashMap<String, String> getParams()
    {
        return params;
    }

    public JSONObject getParamsObject()
    {
        return paramsObject;
    }

    public String getStatus()
    {
        return status;
    }

    /**
     * Writes only the code and the fee, on two lines, through AppLog; the other fields are not
     * logged.
     */
    public void printTariffs()
    {
        AppLog.log(TAG, "code: " + this.getCode() + "\n" + "fee: " + this.getFee());
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public void setFee(String fee)
    {
        this.fee = fee;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setParams(LinkedHashMap<String, String> params)
    {
        this.params = params;
    }

    public void setParamsObject(JSONObject paramsObject)
    {
        this.paramsObject = paramsObject;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    /**
     * Integer.compare avoids the overflow that subtracting ids could cause. For example, ids 3 and
     * 7 give a negative result, so 3 sorts first; equal ids give 0.
     */
    @Override
    public int compareTo(TariffsAvailable otherTariffsAvailable)
    {
        //Sort by id
        return Integer.compare(this.id, otherTariffsAvailable.id);
    }
}
