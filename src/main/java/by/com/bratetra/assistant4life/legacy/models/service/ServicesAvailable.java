/*
 * Carries one available service: its code, name, description, duration, price, status, messages,
 * parameters in two forms, and untyped tags and types. The full constructor fills every field. The
 * one-argument constructor sets only the code, leaving the strings, objects and map null and the
 * numbers zero. Tags and types are kept as plain Object and turned into comma text only when they
 * are read.
 */
package by.com.bratetra.assistant4life.legacy.models.service;

import com.google.gson.internal.LinkedTreeMap;

import org.json.JSONObject;

public class ServicesAvailable {
    private static final String TAG = "ServicesAvailable";

    private String code;
    private String desc;
    private String name;

    /**
     * Held as Object so any parsed value fits; getTags and getTypes render them through toString.
     */
    private Object tags;
    private Object types;

    private int duration;
    private int price;

    /**
     * params and paramsObject are two independent holders; nothing here keeps them in step, so
     * setting one leaves the other as it was.
     */
    private LinkedTreeMap<String, String> params;

    private JSONObject paramsObject;

    private ServiceMessages mess;
    private String status;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public int getDuration() {
        return duration;
    }

    public ServiceMessages getMess() {
        return mess;
    }

    public String getName() {
        return name;
    }

    /**
     * Strips every square bracket from the value's text, so a list whose toString is [sms, web]
     * becomes sms, web, and brackets inside items are removed too. tags must be non-null here,
     * since toString is called on it with no check, unlike types in getTypes.
     */
    public String getTags() {
        return tags.toString().replace("[", "").replace("]","");
    }

    public String getTypes() {
        if (types != null)
            return types.toString().replace("[", "").replace("]","");
        return null;
    }

    public LinkedTreeMap<String, String> getParams() {
        return params;
    }
    public JSONObject getParamsObject() {
        return paramsObject;
    }

    public int getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setMess(ServiceMessages mess) {
        this.mess = mess;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParams(LinkedTreeMap<String, String> params) {
        this.params = params;
    }
    public void setParamsObject(JSONObject paramsObject) {
        this.paramsObject = paramsObject;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTags(Object tags) {
        this.tags = tags;
    }

    public void setTypes(Object types) {
        this.types = types;
    }

    public ServicesAvailable(String code, String name, String desc, int duration,
                             LinkedTreeMap<String, String> params, ServiceMessages messages,
                             JSONObject jsonObject,
                             Object tags, Object types, String status, int price) {
        this.code = code;
        this.name = name;
        this.desc = desc;
        this.duration = duration;
        this.params = params;
        this.mess = messages;
        this.paramsObject = jsonObject;
        this.tags = tags;
        this.types = types;
        this.status = status;
        this.price = price;
    }
    public ServicesAvailable(String code) {
        this.code = code;
    }
}
